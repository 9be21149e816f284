/*
 * Builds input_box statistics events, filling room_id from the currently joined room when made
 * through create.
 */
package com.lanlatix.alrivio.room.chat.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.alrivio.room.sdk.service.getRoomService

class InputBoxStatEvent(
    override val action: StatAction
) : BaseStatEvent("input_box") {
    val roomId = EventParam("room_id")
    val btn = EventParam("btn")
    val result = EventParam("result")

    companion object {
        fun create(action: StatAction) = InputBoxStatEvent(action).apply {
            // The room id is captured once, when create runs.
            roomId.withValue(getRoomService().getJoinController().currentRoomId)
        }
    }

    /**
     * value is the code reported as the action; desc is a readable label.
     */
    enum class Btn(override val value: String, val desc: String) : StatAction {
        SEND_MESSAGE("1", "发送消息")
    }
}
