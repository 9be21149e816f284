/*
 * Delivers the captured backpack-item notify to one listener's onSendBackpackItemNotify. The same
 * instance can be reused for each listener.
 */
package com.lanlatix.alrivio.gift.manager

import app.gift.SendBackpackItemNotify as GiftExtra
import listener.GiftListener

internal class GiftManagerHandleSendBackpackItemNotifyClosure(
    private val notify: GiftExtra
) : (GiftListener) -> Unit {
    override fun invoke(it: GiftListener) {
        it.onSendBackpackItemNotify(notify)
    }
}
