/*
 * Merges incoming gifts into the manager's cache as a suspend block. Offline or rejected gifts are
 * removed, unknown ids are added, and a higher version replaces the cached entry. Only if
 * something changed is the cache sorted by sort and saved locally. It is then optionally passed to
 * notifyGifts as a copy, and queued for effect pre-download at the given priority.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.data.GiftStatus
import kotlinx.coroutines.CoroutineScope

internal class GiftManagerUpdateGiftsClosure2(
    private val newGiftList: List<GiftInfo>,
    private val manager: GiftManager,
    private val notify: Boolean,
    private val preDownload: Boolean,
    private val priority: TaskPriority
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var hasUpdate = false
        val effectGiftIdSet = LinkedHashSet<Long>()
        for (newGift in newGiftList) {
            // A removal counts as an update only when removeCacheGift reports a change, so
            // removing an uncached gift triggers no save.
            if (newGift.status == GiftStatus.OFFLINE.status || newGift.status == GiftStatus.APPROVAL_REJECT.status) {
                if (manager.removeCacheGift(newGift)) {
                    hasUpdate = true
                }
            } else {
                val cacheGift = manager.giftMap[newGift.id]
                if (cacheGift == null) {
                    manager.addCacheGift(newGift)
                    hasUpdate = true
                } else if (cacheGift.version < newGift.version) {
                    manager.removeCacheGift(cacheGift)
                    manager.addCacheGift(newGift)
                    hasUpdate = true
                }
                effectGiftIdSet.add(newGift.id)
            }
        }
        if (hasUpdate) {
            val values = manager.gifts
            // sortBy reorders the list returned by manager.gifts in place.
            if (values.size > 1) {
                values.sortBy { it.sort }
            }
            val gifts = manager.gifts
            manager.saveLocalGifts(gifts)
            if (notify) {
                manager.notifyGifts(manager.copyGifts())
            }
            if (preDownload) {
                manager.preDownloadGiftsEffect(manager.gifts, priority)
            }
        }
    }
}
