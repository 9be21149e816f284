/*
 * Maps proposal invitation scenes to integer codes 0 and 1.
 */
package com.lanlatix.alrivio.module.couple.data

/**
 * 邀请求婚场景
 */
enum class InviteProposalScene(val scene: Int) {
    NORMAL(0),  // 正常
    GIFT_PANEL(1); // 礼物面板
}
