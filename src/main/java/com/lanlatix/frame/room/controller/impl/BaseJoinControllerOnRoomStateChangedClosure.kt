/*
 * Wraps one room state transition as a function object, so that each RoomFlowListener it is
 * applied to receives the same from-state, to-state and flow info.
 */
package com.lanlatix.frame.room.controller.impl

import com.lanlatix.frame.room.data.RoomState
import roomstate.RoomFlowListener
import room.model.FlowStateInfo

internal class BaseJoinControllerOnRoomStateChangedClosure(
    private val fromState: RoomState,
    private val toState: RoomState,
    private val flowStateInfo: FlowStateInfo
) : (RoomFlowListener) -> Unit {
    override fun invoke(listener: RoomFlowListener) {
        listener.onRoomStateChanged(fromState, toState, flowStateInfo)
    }
}
