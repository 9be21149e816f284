package com.lanlatix.alrivio.room

import flowstate.FlowStateInfo
import listener.ChannelStateReceiver

/**
 * Forwards the state held in flowStateInfo to each channel receiver's onChannelStateChanged hook.
 */
internal class RoomServiceImplOnChannelStateChangedClosure(val flowStateInfo: FlowStateInfo) : Function1<ChannelStateReceiver, Unit> {
    override fun invoke(it: ChannelStateReceiver) {
        it.onChannelStateChanged(flowStateInfo.state)
    }
}
