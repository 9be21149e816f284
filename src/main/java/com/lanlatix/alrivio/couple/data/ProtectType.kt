/*
 * Two plain constants, SUCCESS and LIMIT, with no Int code.
 */
package com.lanlatix.alrivio.couple.data

enum class ProtectType {
    SUCCESS, LIMIT
}
