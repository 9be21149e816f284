package com.lanlatix.alrivio.operation.roomactivity.data

/**
 * 活动的状态
 */
enum class ActivityStatus(val status: Int) {
    /**
     * 等待中
     */
    Waiting(1),

    /**
     * 进行中
     */
    Running(2),

    /**
     * 已结束
     */
    Over(3)
}
