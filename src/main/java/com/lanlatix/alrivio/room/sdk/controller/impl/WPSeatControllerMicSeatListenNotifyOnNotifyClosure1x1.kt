package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.room.data.MicKickReason
import micdata.MicKickData
import listener.RoomSeatState

/**
 * 通知被踢下麦位的原因
 */
internal class WPSeatControllerMicSeatListenNotifyOnNotifyClosure1x1(val data: MicKickData) :
    Function1<RoomSeatState, Unit> {
    override fun invoke(state: RoomSeatState) {
        // Maps the raw reason code to MicKickReason so listeners never see the bare value.
        state.onMicKicked(MicKickReason.of(data.reason))
    }
}
