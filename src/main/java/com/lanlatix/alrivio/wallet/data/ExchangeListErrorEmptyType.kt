package com.lanlatix.alrivio.wallet.data

/**
 * Each case picks which empty or error state the exchange list shows.
 */
enum class ExchangeListErrorEmptyType {
    DisableExchange, // 限制兑换
    NetError, // 网络问题
    ExchangeListEmpty // 商品为空
}
