/*
 * Passes the count captured at construction to one listener's onMemberCountChanged, and each call
 * reuses that same value.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import listener.RoomMemberListener as RoomEventListener

internal class WPMemberControllerNotifyMemberCountChangedClosure2x1(private val count: Long) : (RoomEventListener) -> Unit {
    override fun invoke(it: RoomEventListener) {
        it.onMemberCountChanged(count)
    }
}
