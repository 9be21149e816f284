package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.room.data.MicKickReason
import roomproto.MicKickNotify
import listener.RoomSeatState

/**
 * 通知被踢下麦位的原因
 */
internal class WPSeatControllerMicSeatListenNotifyOnNotifyClosure1x1(val data: MicKickNotify) :
    Function1<RoomSeatState, Unit> {
    override fun invoke(state: RoomSeatState) {
        // Maps the raw reason code to MicKickReason so listeners never see the bare value; an
        // unknown code is not passed on.
        state.onMicKicked(MicKickReason.findByValue(data.reason) ?: return)
    }
}
