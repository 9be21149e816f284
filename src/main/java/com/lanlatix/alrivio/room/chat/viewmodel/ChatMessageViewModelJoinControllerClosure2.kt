/*
 * Supplies a join controller by asking the room service for it each time the function is invoked.
 */
package com.lanlatix.alrivio.room.chat.viewmodel

import com.lanlatix.alrivio.room.sdk.service.getRoomService
import roomstate.RoomFlowListener as RoomEventListener2
import controller.JoinController

internal object ChatMessageViewModelJoinControllerClosure2 : () -> JoinController<RoomEventListener2> {
    override fun invoke(): JoinController<RoomEventListener2> = getRoomService().getJoinController()
}
