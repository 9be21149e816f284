package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.room.data.MicSeatInfo
import listener.RoomSeatState

/**
 * 通知自己的（麦位信息）seat
 */
internal class WPSeatControllerNotifySelfMicSeatChangedClosure(val micSeatInfo: MicSeatInfo?) :
    Function1<RoomSeatState, Unit> {

    override fun invoke(state: RoomSeatState) {
        // Notifies with the caller's own seat info only, not the full seat map; null once off the
        // seats.
        state.onSelfMicSeatChanged(micSeatInfo)
    }
}
