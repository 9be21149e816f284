package com.lanlatix.alrivio.room

import flowstate.FlowStateInfo
import listener.ChannelStateReceiver

/**
 * Passes flowStateInfo.state to the receiver's afterRoomStateChanged hook, the "after" counterpart
 * of onRoomStateChanged.
 */
internal class RoomServiceImplOnRoomStateChangedClosure2(val flowStateInfo: FlowStateInfo) : Function1<ChannelStateReceiver, Unit> {
    override fun invoke(it: ChannelStateReceiver) {
        it.afterRoomStateChanged(flowStateInfo.state)
    }
}
