/*
 * A stateless function object that returns the join controller by calling
 * getRoomService().getJoinController() whenever it is invoked.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.sdk.service.getRoomService
import controller.JoinController
import roomstate.RoomFlowListener as RoomEventListener2

internal object BaseSeatsTemplateViewModelJoinControllerClosure2 : () -> JoinController<RoomEventListener2> {
    override fun invoke() = getRoomService().getJoinController()
}
