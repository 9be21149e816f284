/*
 * Reports a "push" statistics event with an action of click, show or ignore. Callers fill in the
 * type and push_id parameters before calling reportAsync.
 */
package com.lanlatix.alrivio.push

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue

class PushStatEvent(action: EventValue) : AbstractEventReporter("push") {

    enum class Action(override val value: String, val desc: String) : EventValue {
        CLICK("click", "点击"),
        SHOW("show", "展示"),
        IGNORE("ignore", "忽略"),
    }

    override val action: EventValue = action

    val typeProperty = EventParam("type")

    val pushIdProperty = EventParam("push_id")
}
