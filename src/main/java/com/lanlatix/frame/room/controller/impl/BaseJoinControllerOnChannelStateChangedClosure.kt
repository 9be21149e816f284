/*
 * Closure that captures one channel state transition, its from and to states plus its
 * FlowStateInfo, and replays it to any RoomFlowListener passed in through onChannelStateChanged.
 */
package com.lanlatix.frame.room.controller.impl

import room.model.FlowStateInfo
import com.lanlatix.frame.room.data.ChannelState
import roomstate.RoomFlowListener

internal class BaseJoinControllerOnChannelStateChangedClosure(
    private val fromState: ChannelState,
    private val toState: ChannelState,
    private val flowStateInfo: FlowStateInfo
) : Function1<RoomFlowListener, Unit> {
    override fun invoke(listener: RoomFlowListener) {
        listener.onChannelStateChanged(fromState, toState, flowStateInfo)
    }
}
