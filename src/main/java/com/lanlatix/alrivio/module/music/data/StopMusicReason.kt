package com.lanlatix.alrivio.module.music.data

/**
 * 停止音乐原因
 */
enum class StopMusicReason {
    /**
     * Passed to stopMusic() so the service can tell a user's own stop from one forced by an RTC
     * switch or leaving the room.
     */
    INITIATIVE,           // 主动停止
    RTC_CHANGED,          // rtc 切换
    ROOM_LEAVED           // 退出房间
}
