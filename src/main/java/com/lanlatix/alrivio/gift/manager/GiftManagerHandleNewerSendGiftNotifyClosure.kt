/*
 * Delivers the captured first-gift notify to one listener's onNewerSendFirstGiftNotify. The same
 * instance can be reused for each listener.
 */
package com.lanlatix.alrivio.gift.manager

import app.gift.NewerSendFirstGiftNotify as FirstGiftNotify
import listener.GiftListener

internal class GiftManagerHandleNewerSendGiftNotifyClosure(
    private val notify: FirstGiftNotify
) : (GiftListener) -> Unit {
    override fun invoke(it: GiftListener) {
        it.onNewerSendFirstGiftNotify(notify)
    }
}
