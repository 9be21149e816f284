package com.lanlatix.alrivio.gift.manager

import gift.FirstGiftNotify
import listener.GiftListener

/**
 * Forwards a first-gift notify to a listener.
 */
internal class GiftManagerHandleNewerSendGiftNotifyClosure(
    private val notify: FirstGiftNotify
) : (GiftListener) -> Unit {
    override fun invoke(it: GiftListener) {
        it.onNewerSendGiftNotify(notify)
    }
}
