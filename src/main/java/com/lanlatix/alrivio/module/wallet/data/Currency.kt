/*
 * Maps each wallet currency to a byte code; fromValue returns null for any byte that no entry
 * uses.
 */
package com.lanlatix.alrivio.module.wallet.data

enum class Currency(val value: Byte) {
    Coin(0),
    Diamond(1),
    DecimalPartsDiamond(0x09),
    GameCoins(0x0a),
    MerchantCoin(0x07);

    companion object {
        fun fromValue(value: Byte): Currency? {
            return Currency.entries.find { it.value == value }
        }
    }
}
