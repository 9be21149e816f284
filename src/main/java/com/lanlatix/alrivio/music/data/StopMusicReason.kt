package com.lanlatix.alrivio.music.data

/**
 * This enum records the cause of a stop, whether manual or forced.
 */
enum class StopMusicReason {
    INITIATIVE, // 主动停止
    RTC_CHANGED, // 因rtc变更导致的停止
    ROOM_LEAVED, // 离开房间导致的停止
}
