package com.lanlatix.alrivio.room

import flowstate.FlowStateInfo
import listener.ChannelStateReceiver

/**
 * Passes flowStateInfo.state to each receiver's onRoomStateChanged hook.
 */
internal class RoomServiceImplOnRoomStateChangedClosure(val flowStateInfo: FlowStateInfo) : Function1<ChannelStateReceiver, Unit> {
    override fun invoke(it: ChannelStateReceiver) {
        it.onRoomStateChanged(flowStateInfo.state)
    }
}
