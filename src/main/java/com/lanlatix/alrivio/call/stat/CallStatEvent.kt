/*
 * Defines a statistics event in the "call" category whose action comes from the caller, carrying
 * room id, source, result and error parameters.
 */
package com.lanlatix.alrivio.call.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class CallStatEvent(action: StatAction) : BaseStatEvent("call") {

    enum class Action(override val value: String, val desc: String) : StatAction {
        JOIN_CALL("join_call", "进入通话")
    }

    override val action = action

    val roomId = EventParam("room_id")

    val source = EventParam("source")

    val result = EventParam("result")

    val error = EventParam("error")
}
