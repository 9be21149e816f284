package com.lanlatix.alrivio.emotion.data

/**
 * 当前表情状态
 */
enum class EmotionStatus(val status: Int) {
    /**
     * 已下架
     */
    OFFLINE(0),
    /**
     * 屏蔽（灰色）
     */
    GRAY(1),
    /**
     * 上架
     */
    ONLINE(2)
}
