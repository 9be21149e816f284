/*
 * A stateless function object whose every call returns getRoomService().getSeatController(), typed
 * as a RoomMicModeService over RoomSeatState.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.sdk.service.getRoomService
import controller.RoomMicModeService
import listener.RoomSeatState

internal object BaseSeatsTemplateViewModelSeatControllerClosure2 : () -> RoomMicModeService<RoomSeatState> {
    override fun invoke() = getRoomService().getSeatController()
}
