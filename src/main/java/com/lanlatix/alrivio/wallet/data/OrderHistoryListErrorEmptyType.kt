/*
 * Reasons an order history list shows no rows: a network failure or no entries.
 */
package com.lanlatix.alrivio.wallet.data

enum class OrderHistoryListErrorEmptyType {
    NetError, // 网络问题
    ListEmpty // 列表为空
}
