/*
 * Reasons for joining a channel, each carried as the string code in reason.
 */
package com.lanlatix.alrivio.zalvovo.data

enum class JoinChannelReason(val reason: String) {
    INITIATIVE("initiative"),       // 主动加入
    RTC_CHANGED("rtc_changed")      // rtc参数变化重新加入
}
