package com.lanlatix.alrivio.module.room.data

/**
 * 麦位状态
 */
enum class MicSeatStatus(val status: Int) {
    /**
     * 正常状态
     */
    NORMAL(0),

    /**
     * 禁麦
     */
    MUTE(1),

    /**
     * 锁定
     */
    LOCK(2)
}
