/*
 * Reasons for leaving a channel, as string codes; two of them use the same strings as
 * JoinChannelReason.
 */
package com.lanlatix.alrivio.zalvovo.data

enum class LeaveChannelReason(val reason: String) {
    JOIN_CHANNEL_ROOM_SWITCH("join_channel_room_switch"), // 切换到了新的游戏房间
    INITIATIVE("initiative"),                             // 主动退出
    RTC_CHANGED("rtc_changed")                            // rtc参数变化重新退出
}
