package com.lanlatix.alrivio.couple.manager

import app.room.notify.RoomListener as FamilyListener

/**
 * Fans out an intimacy-dissolved event with the other user's uid and cp type.
 */
internal class CoupleManagerOnIntimacyDissolvedClosure1x1(
    private val otherUid: Long,
    private val cpType: Int,
): (FamilyListener) -> Unit {
    override fun invoke(it: FamilyListener) {
        it.onIntimacyDissolved(otherUid, cpType)
    }
}
