/*
 * Tells a store list's empty state apart from a network failure.
 */
package com.lanlatix.alrivio.store.data

// 列表为空，或者网络错误
enum class StoreListErrorEmptyType {
    NetError,
    ListEmpty
}
