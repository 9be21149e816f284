package com.lanlatix.alrivio.message.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * Actions on the one-to-one chat screen; the action passed in says what kind of step it was.
 */
class MessageDetailStatEvent(override val action: StatAction) : BaseStatEvent("message_detail") {

    enum class Btn(override val value: String, val desc: String) : StatAction {
        SEND_MSG("send_msg", "发送消息"),
    }

    val btn = EventParam("btn")

    val toUid = EventParam("to_uid")

    val result = EventParam("result")

    val errorCode = EventParam("error_code")

    val fromScene = EventParam("from_scene")
}
