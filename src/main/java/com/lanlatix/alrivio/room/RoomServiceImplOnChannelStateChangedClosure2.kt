package com.lanlatix.alrivio.room

import flowstate.FlowStateInfo
import listener.ChannelStateReceiver

/**
 * Same state as the onChannelStateChanged closure, but calls the receiver's
 * afterChannelStateChanged hook instead.
 */
internal class RoomServiceImplOnChannelStateChangedClosure2(val flowStateInfo: FlowStateInfo) : Function1<ChannelStateReceiver, Unit> {
    override fun invoke(it: ChannelStateReceiver) {
        it.afterChannelStateChanged(flowStateInfo.state)
    }
}
