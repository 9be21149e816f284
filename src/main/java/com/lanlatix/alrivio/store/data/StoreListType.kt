/*
 * Each list query kind carries the integer value sent for it.
 */
package com.lanlatix.alrivio.store.data

// 查询店铺列表，可以查商城类型商品列表，也可以查询恋人信物列表
enum class StoreListType(val value: Int) {
    All(0),
    Ring(1),
}
