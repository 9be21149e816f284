/*
 * Reasons for leaving a channel; each holds a lowercase code, and RTC_CHANGED reuses the join
 * reason's code.
 */
package com.lanlatix.frame.room.data

enum class LeaveChannelReason(val reason: String) {
    ON_LINE_MEMBER_LE_1("on_line_member_le_1"),//只剩下1个人在房间
    JOIN_CHANNEL_ROOM_SWITCH("join_channel_room_switch"),//频道恢复后，房间变化，要离开频道
    INITIATIVE("initiative"),
    CLOSE_MUSIC("close_music"),
    RTC_CHANGED("rtc_changed"),
}
