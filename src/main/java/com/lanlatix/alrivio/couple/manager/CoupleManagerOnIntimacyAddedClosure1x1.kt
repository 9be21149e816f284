/*
 * Listener callback that reports an intimacy change for the other user's uid and couple type.
 */
package com.lanlatix.alrivio.couple.manager

import callback.CoupleListener

internal class CoupleManagerOnIntimacyAddedClosure1x1(
    private val otherUid: Long,
    private val cpType: Int,
): (CoupleListener) -> Unit {
    override fun invoke(it: CoupleListener) {
        it.notifyIntimacyChanged(otherUid, cpType)
    }
}
