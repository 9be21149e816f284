/*
 * Wraps StoreModule.fetchGiftGoods for one uid as a suspend block over a coroutine scope, and
 * returns the gift goods result unchanged.
 */
package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2

internal class ProfileViewModelGetUserProfileInfoGiftGoodListRltDefClosure1x1(
    private val uid: Long
) : suspend (CoroutineScope) -> Resource2<List<GiftGoodsInfo>> {

    /**
     * The scope is ignored, and success and failure pass through alike.
     */
    override suspend fun invoke(scope: CoroutineScope): Resource2<List<GiftGoodsInfo>> {
        return StoreModule.fetchGiftGoods(uid)
    }
}
