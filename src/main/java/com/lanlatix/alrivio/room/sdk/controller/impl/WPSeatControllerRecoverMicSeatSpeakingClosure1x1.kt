/*
 * Forwards the captured list of speaking members to the given state's onMicSeatChanged when
 * invoked.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import app.notify.MemberSpeaking
import listener.RoomSeatState

internal class WPSeatControllerRecoverMicSeatSpeakingClosure1x1(
 private val changed: List<MemberSpeaking>
) : (RoomSeatState) -> Unit {
    override fun invoke(state: RoomSeatState) {
        state.onMicSeatChanged(changed)
    }
}
