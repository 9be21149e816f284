/*
 * Passes the captured custom gift config to a listener's updateCustomGiftConfig. One instance can
 * be applied to each listener in turn.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.gift.data.CustomGiftConfig
import listener.GiftListener

internal class GiftManagerNotifyCustomGiftConfigClosure(
    private val config: CustomGiftConfig
) : (GiftListener) -> Unit {
    override fun invoke(it: GiftListener) {
        it.updateCustomGiftConfig(config)
    }
}
