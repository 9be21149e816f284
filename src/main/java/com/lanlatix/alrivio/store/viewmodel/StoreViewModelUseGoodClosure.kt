/*
 * Applies an opType operation to the good goodId through storeManager and tells the caller's
 * LiveData only whether it worked. On success it posts true and drops any returned payload, so
 * observers of liveData learn nothing beyond success.
 */
package com.lanlatix.alrivio.store.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.store.data.UserGoodOpType
import com.lanlatix.alrivio.store.manager.storeManager
import com.lanlatix.alrivio.store.util.getStoreTypeName
import app.store.toError as create
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

/**
 * 使用商品
 *
 * @param goodId 商品Id
 * @param opType 操作类型
 * @param viewModel 结果所属的ViewModel
 * @param liveData LiveData对象
 * @param goodType 商品类型
 */
internal class StoreViewModelUseGoodClosure(
    private val goodId: Long,
    private val opType: UserGoodOpType,
    private val viewModel: StoreViewModel,
    private val liveData: LiveData<Resource<Boolean>>,
    private val goodType: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = storeManager.useGood(goodId, opType)) {
            is Resource.Success -> {
                viewModel.updateLiveData(liveData, Resource.Success(true))
            }
            is Resource.Failure -> {
                // The new error takes the name that getStoreTypeName gives for goodType, plus the
                // original serverCode. goodType is not used anywhere else.
                viewModel.updateLiveData(
                    liveData,
                    Resource.Failure(create(getStoreTypeName(goodType), result.error.serverCode))
                )
            }
        }
    }
}
