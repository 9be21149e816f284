/*
 * Loads the goods list for otherId, which may be null, and posts it to the view model's own
 * goodsInfoData rather than to a LiveData passed in by the caller. On success the payload is
 * unwrapped to its inner data, and on failure the original error is kept.
 */
package com.lanlatix.alrivio.store.viewmodel

import com.lanlatix.alrivio.store.manager.storeManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

/**
 * 加载用户商品列表
 *
 * @param otherId 对方id
 * @param viewModel 结果所属的ViewModel
 */
internal class StoreViewModelGetUserGoodListClosure(
    private val otherId: Long?,
    private val viewModel: StoreViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = storeManager.getUserGoodsList(otherId)) {
            is Resource.Success -> {
                viewModel.updateLiveData(viewModel.goodsInfoData, Resource.Success(result.data.data!!))
            }
            is Resource.Failure -> {
                viewModel.updateLiveData(viewModel.goodsInfoData, Resource.Failure(result.error))
            }
        }
    }
}
