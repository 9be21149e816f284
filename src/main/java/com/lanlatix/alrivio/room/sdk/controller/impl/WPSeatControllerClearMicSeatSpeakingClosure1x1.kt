/*
 * Forwards a captured list of speaking changes to the onMicSeatSpeakingChanged callback of
 * whichever RoomSeatState invokes it.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import app.notify.MemberSpeaking
import listener.RoomSeatState

/**
 * 清除麦位发言状态的 action
 */
internal class WPSeatControllerClearMicSeatSpeakingClosure1x1(val changed: List<MemberSpeaking>) :
    Function1<RoomSeatState, Unit> {
    override fun invoke(state: RoomSeatState) {
        state.onMicSeatSpeakingChanged(changed)
    }
}
