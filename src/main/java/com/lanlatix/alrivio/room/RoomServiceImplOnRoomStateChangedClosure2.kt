package com.lanlatix.alrivio.room

import room.model.FlowStateInfo
import channel.ChannelStateReceiver

/**
 * Tells each receiver that the room was left, with its id.
 */
internal class RoomServiceImplOnRoomStateChangedClosure2(val flowStateInfo: FlowStateInfo) : Function1<ChannelStateReceiver, Unit> {
    override fun invoke(it: ChannelStateReceiver) {
        it.onLeaveRoom(flowStateInfo.roomId)
    }
}
