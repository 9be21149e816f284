/*
 * Loads the gift list and then notifies listeners with a copy of whatever the manager holds. With
 * forceNet it fetches from the network first. Otherwise it keeps gifts that are already loaded,
 * and only when the list is empty does it read the local cache, then the network if the cache
 * fails.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.gift.data.GiftPageType
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2

internal class GiftManagerGetGiftsClosure(
    private val forceNet: Boolean,
    private val giftManager: GiftManager,
    private val giftPageType: GiftPageType?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (forceNet) {
            val result = giftManager.getRemoteGifts()
            // Fall back to the local cache only when nothing is loaded yet
            if (result !is Resource2.Success && giftManager.gifts.isEmpty()) {
                giftManager.loadLocalGifts()
            }
        } else {
            // Without forceNet a non-empty list is reused as is, with no cache or network call.
            if (giftManager.gifts.isEmpty()) {
                val result = giftManager.loadLocalGifts()
                if (result !is Resource2.Success) {
                    giftManager.getRemoteGifts()
                }
            }
        }
        // This runs even when every source failed, so listeners can receive an empty list.
        giftManager.notifyGifts(giftManager.copyGifts(), giftPageType)
    }
}
