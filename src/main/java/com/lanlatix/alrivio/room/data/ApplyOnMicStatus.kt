package com.lanlatix.alrivio.room.data

/**
 * 申请上麦的状态
 */
enum class ApplyOnMicStatus {
    /**
     * Four states of a user's request to go on mic; OnMic means the request is no longer needed.
     */
    OnMic, // 已上麦
    Applied, // 等待审核
    NotApplied, // 未申请
    Handled // 已处理
}
