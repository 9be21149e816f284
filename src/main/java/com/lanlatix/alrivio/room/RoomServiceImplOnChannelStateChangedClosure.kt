package com.lanlatix.alrivio.room

import room.model.FlowStateInfo
import channel.ChannelStateReceiver

/**
 * Tells each receiver that the room's media channel was joined, with the room id.
 */
internal class RoomServiceImplOnChannelStateChangedClosure(val flowStateInfo: FlowStateInfo) : Function1<ChannelStateReceiver, Unit> {
    override fun invoke(it: ChannelStateReceiver) {
        it.onChannelJoin(flowStateInfo.roomId)
    }
}
