/*
 * Pairs two share user categories with the integer type codes 1 and 2.
 */
package com.lanlatix.alrivio.share.data

enum class ShareUserType(val type: Int) {
    EmulatorOrVirtual(1),
    AD(2)
}
