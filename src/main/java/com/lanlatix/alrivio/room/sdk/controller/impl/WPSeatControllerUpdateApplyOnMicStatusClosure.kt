/*
 * Holds an apply-on-mic status and hands it to onApplyOnMicStatusChanged on each listener it is
 * invoked with.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.room.data.ApplyOnMicStatus
import listener.RoomSeatState

internal class WPSeatControllerUpdateApplyOnMicStatusClosure(
    private val status: ApplyOnMicStatus
) : (RoomSeatState) -> Unit {

    override fun invoke(listener: RoomSeatState) {
        listener.onApplyOnMicStatusChanged(status)
    }
}
