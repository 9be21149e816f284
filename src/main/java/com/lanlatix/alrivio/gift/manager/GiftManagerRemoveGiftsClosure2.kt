package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.gift.data.GiftInfo
import kotlinx.coroutines.CoroutineScope

internal class GiftManagerRemoveGiftsClosure2(
    private val giftList: List<GiftInfo>,
    private val manager: GiftManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every gift is removed; the result is true if any removal changed the cache
        val removed = giftList.fold(false) { acc, gift -> manager.removeCacheGift(gift) || acc }
        // Save and notify only when the cache changed; an empty list does nothing.
        if (removed) {
            val gifts = manager.gifts
            manager.saveLocalGifts(gifts)
            manager.notifyGifts(manager.copyGifts())
        }
    }
}
