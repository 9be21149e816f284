package com.lanlatix.alrivio.couple.manager

import coupledata.CpNotify
import app.room.notify.RoomListener as FamilyListener

/**
 * Forwards the backpack-item notify to each FamilyListener it is applied to.
 */
internal class CoupleManagerHandleSendBackpackItemNotifyClosure(private val notify: CpNotify): (FamilyListener) -> Unit {
    override fun invoke(it: FamilyListener) {
        it.onBackpackItemSent(notify)
    }
}
