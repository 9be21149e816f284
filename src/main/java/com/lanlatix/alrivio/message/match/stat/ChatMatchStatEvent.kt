/*
 * Defines the "chat_match" statistics event, whose action marks when matching starts or finishes
 * and whose named parameters describe the match.
 */
package com.lanlatix.alrivio.message.match.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * The caller supplies the action, while the event name is fixed.
 */
class ChatMatchStatEvent(override val action: StatAction) : BaseStatEvent("chat_match") {

    /**
     * Each action's value is the string it reports, and desc holds a readable label.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        START("start", "开始匹配"),
        FINISH("finish", "匹配结束"),
    }
    // 匹配id
    val idProp = EventParam("id")

    // 自己的性别
    val selfGenderProp = EventParam("self_gender")

    // 匹配到对方性别
    val opGenderProp = EventParam("op_gender")

    // 匹配结果
    val resultProp = EventParam("result")

    // 匹配到的对方uid
    val opUidProp = EventParam("op_uid")

    // 匹配到的结果步骤
    val stepProp = EventParam("step")
}
