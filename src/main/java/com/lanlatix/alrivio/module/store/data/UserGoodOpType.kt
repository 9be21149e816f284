package com.lanlatix.alrivio.module.store.data

/**
 * 用户商品操作类型
 */
enum class UserGoodOpType(val type: Int) {
    /**
     * 使用
     */
    USE(0x01),
    /**
     * 不使用
     */
    NO_USE(0x02)
}
