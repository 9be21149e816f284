/*
 * Describes call-match statistics events. Each event carries one of three actions, plus named
 * parameters keyed by the strings sent with the report.
 */
package com.lanlatix.alrivio.call.match.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * Call-match events, reported under the "call_match" event type.
 */
class CallMatchStatEvent(override val action: StatAction) : BaseStatEvent("call_match") {
    /**
     * value is the string that gets reported; desc is only a readable label kept beside it.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        START("start", "开始匹配"),
        FINISH("finish", "匹配结束"),
        TAKE_ORDER("take_order", "接单")
    }

    val id = EventParam("id")
    val opGender = EventParam("op_gender")
    val selfGender = EventParam("self_gender")
    val opUid = EventParam("op_uid")
    val step = EventParam("step")
    val type = EventParam("type")
    val pay = EventParam("pay")
    val result = EventParam("result")
    val orderId = EventParam("order_id")
    val peerUid = EventParam("peer_uid")
}
