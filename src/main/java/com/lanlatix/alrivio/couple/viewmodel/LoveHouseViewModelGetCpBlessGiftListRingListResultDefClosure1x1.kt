/*
 * Fetches the gift goods in a window for a user, a couple and a type, and reduces the nested
 * response to a map of gift lists keyed by string.
 */
package com.lanlatix.alrivio.couple.viewmodel

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.alrivio.store.manager.storeManager as GiftStore
import com.lanlatix.alrivio.store.data.GiftGoodsInfo
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class LoveHouseViewModelGetCpBlessGiftListRingListResultDefClosure1x1(
    private val uid: Long,
    private val coupleUid: Long,
    private val type: Int
) : suspend (CoroutineScope) -> Resource<Map<String, List<GiftGoodsInfo>>> {
    /**
     * A success whose inner data is null becomes a Failure holding CommonDataNullError, a non-null
     * map is wrapped again as Success, and a Failure is returned unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): Resource<Map<String, List<GiftGoodsInfo>>> =
        when (val result = GiftStore.getGiftGoodsInWindow(uid, coupleUid, type)) {
            is Resource.Success -> result.data.data?.let { Resource.Success(it) } ?: Resource.Failure(CommonDataNullError())
            is Resource.Failure -> result
        }
}
