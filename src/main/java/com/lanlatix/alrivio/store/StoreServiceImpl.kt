package com.lanlatix.alrivio.store

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.alrivio.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.store.manager.getStoreManager
import com.lanlatix.alrivio.store.viewmodel.GoodsViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import goods.UserGoods
import app.settings.Result2 as Resource

internal class StoreServiceImpl : StoreService {
    override fun getStoreViewModel(owner: ViewModelStoreOwner): GoodsViewModel {
        // The factory builds a StoreViewModel, scoped to the owner, and hands it back as
        // GoodsViewModel; the same owner gets the same instance each time.
        return ViewModelProvider(owner, StoreViewModelFactory()).get(StoreViewModel::class.java)
    }

    override suspend fun getGiftGoods(time: Long): Resource<List<GiftGoodsInfo>> {
        // A Success whose payload is null is turned into a Failure with CommonDataNullError, so
        // callers never get Success(null).
        return when (val result = getStoreManager().getGiftGoods(time)) {
            is Resource.Success -> Resource.Success(result.data.data ?: return Resource.Failure(CommonDataNullError()))
            is Resource.Failure -> result
        }
    }

    /**
     * Only startTime and endTime are forwarded; the manager is always called with 1, so
     * priceInCoin does not change the request.
     */
    override suspend fun getGiftGoodsInWindow(startTime: Long, endTime: Long, priceInCoin: Int): Resource<Map<String, List<GiftGoodsInfo>>> {
        return when (val result = getStoreManager().getGiftGoodsInWindow(startTime, endTime, 1)) {
            is Resource.Success -> Resource.Success(result.data.data ?: return Resource.Failure(CommonDataNullError()))
            is Resource.Failure -> result
        }
    }

    override suspend fun getUserGoodsList(uid: Long?): Resource<UserGoods> {
        return when (val result = getStoreManager().getUserGoodsList(uid)) {
            is Resource.Success -> Resource.Success(result.data.data ?: return Resource.Failure(CommonDataNullError()))
            is Resource.Failure -> result
        }
    }

    /**
     * Returns this, so callers holding the interface reach this implementation directly.
     */
    override fun getService(): StoreService {
        return this
    }
}
