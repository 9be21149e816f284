package com.lanlatix.alrivio.room

import room.model.FlowStateInfo
import channel.ChannelStateReceiver

/**
 * Tells each receiver that the room was entered, with its id.
 */
internal class RoomServiceImplOnRoomStateChangedClosure(val flowStateInfo: FlowStateInfo) : Function1<ChannelStateReceiver, Unit> {
    override fun invoke(it: ChannelStateReceiver) {
        it.onEnterRoom(flowStateInfo.roomId)
    }
}
