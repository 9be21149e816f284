/*
 * Fetches one good's details by goodId through storeManager and posts the outcome to the caller's
 * LiveData through viewModel.updateLiveData, running as a suspend block that takes a
 * CoroutineScope. On success the payload is unwrapped down to its inner data.
 */
package com.lanlatix.alrivio.store.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.store.manager.storeManager
import app.store.toError as create
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

/**
 * 加载GoodID信息
 *
 * @param goodId 商品id
 * @param viewModel 结果所属的ViewModel
 * @param liveData LiveData对象
 */
internal class StoreViewModelGetGoodIdInfoClosure(
    private val goodId: Long,
    private val viewModel: StoreViewModel,
    private val liveData: LiveData<Resource<GoodIdInfo>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = storeManager.getGoodIdInfo(goodId)) {
            is Resource.Success -> {
                viewModel.updateLiveData(liveData, Resource.Success(result.data.data!!))
            }
            is Resource.Failure -> {
                // Only the original error's serverCode is carried into the new error.
                viewModel.updateLiveData(liveData, Resource.Failure(create("", result.error.serverCode)))
            }
        }
    }
}
