/*
 * Forwards its captured changed list to onMicSeatSpeakingChanged; its constructor accepts only an
 * ArrayList, unlike the clear and correct actions.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import app.notify.MemberSpeaking
import listener.RoomSeatState

/**
 * 处理麦位发言（设置发言状态）
 */
internal class WPSeatControllerHandleMicSeatSpeakingClosure3(val changed: ArrayList<MemberSpeaking>) :
    Function1<RoomSeatState, Unit> {
    override fun invoke(state: RoomSeatState) {
        state.onMicSeatSpeakingChanged(changed)
    }
}
