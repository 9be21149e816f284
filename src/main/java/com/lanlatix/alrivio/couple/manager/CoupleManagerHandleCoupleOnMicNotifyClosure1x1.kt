package com.lanlatix.alrivio.couple.manager

import coupledata.IntimacyNotify
import app.room.notify.RoomListener as FamilyListener

/**
 * Forwards one on-mic notify to each FamilyListener it is applied to.
 */
internal class CoupleManagerHandleCoupleOnMicNotifyClosure1x1(private val notify: IntimacyNotify): (FamilyListener) -> Unit {
    override fun invoke(it: FamilyListener) {
        it.onCoupleOnMic(notify)
    }
}
