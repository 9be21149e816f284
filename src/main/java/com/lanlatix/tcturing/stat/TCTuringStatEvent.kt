/*
 * Defines a statistics event whose action is one of the nested enum's values, and which carries a
 * "code" parameter.
 */
package com.lanlatix.tcturing.stat

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue

/**
 * Statistics event reported under the "tc_turing" event name.
 */
class TCTuringStatEvent(override val action: EventValue) : AbstractEventReporter("tc_turing") {
    /**
     * Each constant's value is the string reported as the action, and desc is a readable label.
     */
    enum class Action(override val value: String, val desc: String) : EventValue {
        INIT("init", "初始化"),
        GET_TOKEN("getToken", "获取token")
    }

    val code = EventParam("code")
}
