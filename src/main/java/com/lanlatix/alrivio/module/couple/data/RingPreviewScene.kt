package com.lanlatix.alrivio.module.couple.data

/**
 * 戒指预览场景 0:邀请预览 1:确认预览 2:拒绝的预览
 */
enum class RingPreviewScene(val scene: Int) {
    /**
     * scene matches the documented values 0, 1 and 2 in declaration order.
     */
    Invitation(0),  // 邀请
    Confirmed(1), //确认
    Reject(2), //拒绝
}
