/*
 * Labels backpack usage with an Int code: 1 for the user package, 2 for the gift panel.
 */
package com.lanlatix.alrivio.module.backpack

/**
 * 背包使用场景区分
 */
enum class BackPackScene(val type: Int) {
    UserPackage(1),

    /**
     * 礼物面板
     */
    GiftPanel(2)
}
