/*
 * Reports APM events through a base reporter constructed with the fixed name "apm", carrying one
 * of the Action values or any other EventValue as its action.
 */
package com.lanlatix.alrivio.apm.stat

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue

class APMStatEvent(action: EventValue) : AbstractEventReporter("apm") {

    override val action: EventValue = action

    /**
     * value is the string exposed as the event value; desc holds a readable label.
     */
    enum class Action(override val value: String, val desc: String) : EventValue {
        ANR("anr", "ANR"),
        UI_BLOCK("ui_block", "UI卡顿"),
        MEMORY_LEAK("memory_leak", "内存泄露"),
        CRASH("crash", "崩溃")
    }
}
