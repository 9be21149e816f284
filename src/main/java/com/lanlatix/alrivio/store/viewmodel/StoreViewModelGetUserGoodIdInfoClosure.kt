/*
 * Fetches the goods info for userId and hands storeManager's result to viewModel.updateLiveData as
 * it is. Observers of liveData therefore get the whole response wrapper, along with the original
 * error on failure.
 */
package com.lanlatix.alrivio.store.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.store.manager.storeManager
import com.lanlatix.alrivio.store.data.UserGoodIdInfo
import kotlinx.coroutines.CoroutineScope
import app.socket.Response as ApiResponse
import app.settings.Result2 as Resource

/**
 * 加载用户商品ID信息
 *
 * @param viewModel 结果所属的ViewModel
 * @param liveData LiveData对象
 * @param userId 用户id
 */
internal class StoreViewModelGetUserGoodIdInfoClosure(
    private val viewModel: StoreViewModel,
    private val liveData: LiveData<Resource<ApiResponse<UserGoodIdInfo>>>,
    private val userId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = storeManager.getUserGoodIdInfo(userId)
        // Unlike the sibling closures, nothing is unwrapped or rebuilt here.
        viewModel.updateLiveData(liveData, result)
    }
}
