/*
 * Reasons for joining a channel, each paired with a lowercase string code.
 */
package com.lanlatix.frame.room.data

/**
 * 进频道原因
 */
enum class JoinChannelReason(val reason: String) {
    ON_LINE_MEMBER_GT_1("on_line_member_gt_1"),//多于1人在房间
    MIC_ON_MEMBER_GT_1("mic_on_member_gt_1"),//有开麦的人，恢复进频道
    REJOIN_RUNNABLE("rejoin_runnable"),
    PLAY_MUSIC("play_music"),
    RTC_CHANGED("rtc_changed"),
}
