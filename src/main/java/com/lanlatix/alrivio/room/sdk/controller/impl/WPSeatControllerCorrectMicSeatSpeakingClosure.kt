/*
 * Hands the captured hideList to onMicSeatSpeakingChanged, the same callback the clear and handle
 * speaking actions use.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import app.notify.MemberSpeaking
import listener.RoomSeatState

/**
 * 纠正麦位发言的隐藏状态
 */
internal class WPSeatControllerCorrectMicSeatSpeakingClosure(val hideList: List<MemberSpeaking>) :
    Function1<RoomSeatState, Unit> {
    override fun invoke(state: RoomSeatState) {
        state.onMicSeatSpeakingChanged(hideList)
    }
}
