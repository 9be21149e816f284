package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.room.data.MicSeatInfo
import listener.RoomSeatState

internal class WPSeatControllerNotifyMicSeatsChangedClosure2x1(val copyMicSeats: Map<Int, MicSeatInfo>) :
    Function1<RoomSeatState, Unit> {
    override fun invoke(state: RoomSeatState) {
        // Listeners receive the captured copy rather than the controller's live map, as the
        // changed seats and as the full seat map the seat views read.
        state.onMicSeatsChanged(copyMicSeats)
        state.onMicSeatsLevelChanged(copyMicSeats)
    }
}
