/*
 * Currency kinds keyed by a byte code, with a reverse lookup from code to kind.
 */
package com.lanlatix.alrivio.wallet.data

enum class Currency(val value: Byte) {
    // 金币
    Coin(0),

    // 钻石
    Diamond(1),

    // 钻石小数点部分
    DecimalPartsDiamond(9);

    companion object {
        /**
         * Scans the constants in order; an unmatched byte such as 2 yields null instead of
         * throwing.
         */
        fun findByValue(value: Byte): Currency? {
            return values().firstOrNull { it.value == value }
        }
    }
}
