package com.lanlatix.alrivio.module.gift.data

/**
 * 礼物等级
 */
enum class GiftLevel(val level: Int) {
    /**
     * The level number is held in the enum; reordering entries does not change it.
     */
    NORMAL(0), // 普通礼物等级
    MIDDLE(1),
    HIGH(2) // 显示高级礼物
}
