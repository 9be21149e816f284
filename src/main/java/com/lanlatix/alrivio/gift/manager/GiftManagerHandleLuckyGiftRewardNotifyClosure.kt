/*
 * Forwards the captured lucky-gift lottery notify to a listener's onLuckyGiftRewardNotify. Because
 * the notify is held in a field, one instance can be applied to each listener in turn.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.gift.data.LuckyGiftLotteryNotify
import listener.GiftListener

internal class GiftManagerHandleLuckyGiftRewardNotifyClosure(
    private val notify: LuckyGiftLotteryNotify
) : (GiftListener) -> Unit {
    override fun invoke(it: GiftListener) {
        it.onLuckyGiftRewardNotify(notify)
    }
}
