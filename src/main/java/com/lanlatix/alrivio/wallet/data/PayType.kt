package com.lanlatix.alrivio.wallet.data

// 支付类型
enum class PayType(val value: String) {

    // 使用google pay
    Google("2"),

    /**
     * These values are free text, not numeric codes like Google's.
     */
    SellCoins("sell coins"),

    // 来自官方
    FromOfficial("from official"),

}
