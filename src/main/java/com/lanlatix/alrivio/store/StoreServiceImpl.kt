/*
 * Implements the store service by delegating every member not overridden here to a service built
 * by StoreModule, while supplying the view model lookup and three fetch calls itself. Each fetch
 * asks storeManager for a Resource and, on success, unwraps the nested data payload. A null
 * payload is turned into a Failure carrying CommonDataNullError, while failures from storeManager
 * pass through unchanged.
 */
package com.lanlatix.alrivio.store

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.alrivio.module.store.IStoreService
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.store.data.GiftGoodsInfo as StoreGiftGoodsInfo
import com.lanlatix.alrivio.store.manager.storeManager
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import app.store.GetUserGoodsListRes as UserGoods
import app.settings.Result2 as Resource

internal class StoreServiceImpl : IStoreService by StoreModule.createService() {
    /**
     * ViewModelProvider returns the StoreViewModel already held by owner's store and uses
     * StoreViewModelFactory only when none exists yet, so every caller with the same owner shares
     * one instance.
     */
    override fun getStoreViewModel(owner: ViewModelStoreOwner): app.store2.StoreViewModel? {
        return ViewModelProvider(owner, StoreViewModelFactory()).get(StoreViewModel::class.java)
    }

    override suspend fun fetchGiftGoods(type: Long): Resource<List<GiftGoodsInfo>> {
        // The return after the elvis leaves the whole function early, so a success with null data
        // never reaches the Success wrapper.
        return when (val result = storeManager.getGiftGoods(type)) {
            is Resource.Success -> Resource.Success(result.data.data ?: return Resource.Failure(CommonDataNullError()))
            is Resource.Failure -> result
        }
    }

    /**
     * Uses the same unwrapping as fetchGiftGoods, but the payload is a map from string keys to
     * gift lists.
     */
    suspend fun getGiftGoodsInWindow(startTime: Long, endTime: Long, priceInCoin: Int): Resource<Map<String, List<StoreGiftGoodsInfo>>> {
        return when (val result = storeManager.getGiftGoodsInWindow(startTime, endTime, 1)) {
            is Resource.Success -> Resource.Success(result.data.data ?: return Resource.Failure(CommonDataNullError()))
            is Resource.Failure -> result
        }
    }

    override suspend fun fetchUserGoodsList(uid: Long?): Resource<UserGoods> {
        return when (val result = storeManager.getUserGoodsList(uid)) {
            is Resource.Success -> Resource.Success(result.data.data ?: return Resource.Failure(CommonDataNullError()))
            is Resource.Failure -> result
        }
    }

    /**
     * Exposes this object itself rather than the delegate, so callers reach the overrides above.
     */
    override val service: IStoreService
        get() = this
}
