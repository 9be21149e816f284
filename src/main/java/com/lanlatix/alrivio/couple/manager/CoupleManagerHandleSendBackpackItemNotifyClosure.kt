/*
 * Listener callback that posts the captured CP notify to the CoupleListener it receives.
 */
package com.lanlatix.alrivio.couple.manager

import coupledata.CpNotify
import callback.CoupleListener

internal class CoupleManagerHandleSendBackpackItemNotifyClosure(private val notify: CpNotify): (CoupleListener) -> Unit {
    override fun invoke(it: CoupleListener) {
        it.postCpNotify(notify)
    }
}
