/*
 * Passes mode and layout to onMicModeChanged in that order; both are RoomMicMode, so swapping them
 * would still compile.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.room.data.RoomMicMode
import listener.RoomSeatState

internal class WPSeatControllerNotifyMicModeChangedClosure(val mode: RoomMicMode, val layout: RoomMicMode) :
    Function1<RoomSeatState, Unit> {
    override fun invoke(state: RoomSeatState) {
        state.onMicModeChanged(mode, layout)
    }
}
