/*
 * Captures one room state change, with its old state, new state and flow info, so it can be
 * delivered to each CallStateListener it is invoked with.
 */
package com.lanlatix.alrivio.call.manager

import com.lanlatix.frame.room.data.RoomState
import room.model.FlowStateInfo

internal class CallManagerNotifyRoomStateChangedClosure(
    private val fromState: RoomState,
    private val toState: RoomState,
    private val flowStateInfo: FlowStateInfo
) : (CallStateListener) -> Unit {
    override fun invoke(listener: CallStateListener) {
        listener.onRoomStateChanged(fromState, toState, flowStateInfo)
    }
}
