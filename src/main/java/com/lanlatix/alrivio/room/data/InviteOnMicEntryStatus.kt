package com.lanlatix.alrivio.room.data

/**
 * Which mic entry to show: pending applications, apply, or waiting.
 */
enum class InviteOnMicEntryStatus {
    HasApplication, // 有申请入口
    CanApply, // 申请上麦入口
    WaitingApply // 等待上麦入口
}
