/*
 * Captures one state change as a function object; invoking it with a RoomStateListener passes the
 * from state, the to state and the flow info to onStateChanged.
 */
package com.lanlatix.frame.room.state

import com.lanlatix.frame.room.data.RoomState
import room.model.FlowStateInfo

internal class RoomStateMachineNotifyStateChangedClosure(
    private val fromState: RoomState,
    private val toState: RoomState,
    private val flowStateInfo: FlowStateInfo
) : (RoomStateListener) -> Unit {

    override fun invoke(it: RoomStateListener) {
        it.onStateChanged(fromState, toState, flowStateInfo)
    }


}
