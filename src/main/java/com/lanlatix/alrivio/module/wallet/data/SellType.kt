/*
 * Sell modes, each tied to the string held in value.
 */
package com.lanlatix.alrivio.module.wallet.data

enum class SellType(val value: String) {
    CoinSell("coin_sell"),
    CoinSellMerchant("coin_sell_merchant"),
    CoinSellSelf("coin_sell_myself")
}
