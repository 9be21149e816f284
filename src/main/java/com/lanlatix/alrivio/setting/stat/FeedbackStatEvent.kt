/*
 * Statistic event for the feedback page, built on AbstractEventReporter. The caller supplies the
 * action, and the public btn parameter is set directly; COMPLETE is its only value.
 */
package com.lanlatix.alrivio.setting.stat

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue

/**
 * 反馈页埋点
 */
class FeedbackStatEvent(override val action: EventValue) : AbstractEventReporter("feedback") {

    enum class Btn(override val value: String, val desc: String) : EventValue {
        // 提交
        COMPLETE("1", "提交")
    }

    val btn = EventParam("btn")
}
