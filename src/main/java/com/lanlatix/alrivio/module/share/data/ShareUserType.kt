/*
 * Gives each share user category its integer code in type.
 */
package com.lanlatix.alrivio.module.share.data

enum class ShareUserType(val type: Int) {
    EmulatorOrVirtual(1),
    AD(2)
}
