/*
 * Listener callback that posts the captured intimacy notify to the CoupleListener it is called
 * with.
 */
package com.lanlatix.alrivio.couple.manager

import coupledata.IntimacyNotify
import callback.CoupleListener

internal class CoupleManagerHandleCoupleOnMicNotifyClosure1x1(private val notify: IntimacyNotify): (CoupleListener) -> Unit {
    override fun invoke(it: CoupleListener) {
        it.postIntimacyNotify(notify)
    }
}
