/*
 * Defines an "image_request" statistics event whose action comes from the caller, with a result
 * parameter and a nested RESULT action whose value is "result".
 */
package com.lanlatix.frame.commonui.fresco.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class NetImageRequestStatEvent(action: StatAction) : BaseStatEvent("image_request") {

    override val action: StatAction = action

    // 请求结果
    val resultParam = EventParam("result")

    init {
        // host
        EventParam("host")
    }

    enum class Action(override val value: String, val desc: String) : StatAction {
        RESULT("result", "结果")

    }
}
