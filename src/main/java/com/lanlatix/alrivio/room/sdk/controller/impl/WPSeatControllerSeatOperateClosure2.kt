/*
 * Forwards the captured seat operation result to the given state's onSeatOperateResult when
 * invoked.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import app.notify.MicSeatOpResult
import listener.RoomSeatState

internal class WPSeatControllerSeatOperateClosure2(private val opResult: MicSeatOpResult) : (RoomSeatState) -> Unit {
    override fun invoke(state: RoomSeatState) {
        state.onSeatOperateResult(opResult)
    }
}
