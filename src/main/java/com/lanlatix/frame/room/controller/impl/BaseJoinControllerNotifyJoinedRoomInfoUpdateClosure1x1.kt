/*
 * Closure that, when invoked, delivers its captured RoomInfo to a RoomFlowListener through
 * onRoomInfoChanged.
 */
package com.lanlatix.frame.room.controller.impl

import room.model.RoomInfo
import roomstate.RoomFlowListener

internal class BaseJoinControllerNotifyJoinedRoomInfoUpdateClosure1x1(
    private val roomInfo: RoomInfo
) : Function1<RoomFlowListener, Unit> {
    override fun invoke(listener: RoomFlowListener) {
        listener.onRoomInfoChanged(roomInfo)
    }
}
