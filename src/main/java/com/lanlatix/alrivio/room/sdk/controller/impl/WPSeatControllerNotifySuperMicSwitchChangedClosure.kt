/*
 * Passes both captured flags, open first, to onSuperMicSwitchChanged when a RoomSeatState invokes
 * it.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import listener.RoomSeatState

internal class WPSeatControllerNotifySuperMicSwitchChangedClosure(
    val open: Boolean,
    val isDexuleMic: Boolean
) : Function1<RoomSeatState, Unit> {
    override fun invoke(state: RoomSeatState) {
        state.onSuperMicSwitchChanged(open, isDexuleMic)
    }
}
