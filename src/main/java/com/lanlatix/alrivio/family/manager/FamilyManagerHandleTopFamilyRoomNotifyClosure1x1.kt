/*
 * Forwards the captured top family room notification to the onTopFamilyRoomNotify callback of
 * whichever listener it is invoked with.
 */
package com.lanlatix.alrivio.family.manager

import app.notify.TopFamilyRoomNotify as FamilyNotify

internal class FamilyManagerHandleTopFamilyRoomNotifyClosure1x1(private val notify: FamilyNotify) : (FamilyChangeListener) -> Unit {
    override fun invoke(listener: FamilyChangeListener) {
        listener.onTopFamilyRoomNotify(notify)
    }
}
