/*
 * Payment types, each carried as the string stored in value.
 */
package com.lanlatix.alrivio.module.wallet.data

enum class PayType(val value: String) {
    Google("2"),
    SellCoins("sell coins"),
    FromOfficial("from official")
}
