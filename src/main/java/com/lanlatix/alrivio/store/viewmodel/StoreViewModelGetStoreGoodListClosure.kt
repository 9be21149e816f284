package com.lanlatix.alrivio.store.viewmodel

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.data.StoreType
import com.lanlatix.alrivio.store.manager.storeManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

/**
 * 加载商店商品列表
 *
 * @param type 商品类型
 * @param storeType 商店类型
 * @param viewModel 结果所属的ViewModel
 */
internal class StoreViewModelGetStoreGoodListClosure(
    private val type: StoreGoodType,
    private val storeType: StoreType,
    private val viewModel: StoreViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = storeManager.getStoreGoodList(type, storeType)) {
            is Resource.Success -> {
                // Every list result goes to the one shared goods LiveData, tagged with storeType
                // and type so observers can tell which store tab and good type it belongs to. A
                // null payload is posted as a failure, as in getRingGoodsList.
                val data = result.data.data
                viewModel.updateLiveData(
                    viewModel.getStoreGoodsData(),
                    Triple(storeType, type, if (data == null) Resource.Failure(CommonDataNullError()) else Resource.Success(data))
                )
            }
            is Resource.Failure -> {
                // Failures carry the same tags, so a failed load is matched to its tab just as a
                // success is.
                viewModel.updateLiveData(
                    viewModel.getStoreGoodsData(),
                    Triple(storeType, type, Resource.Failure(result.error))
                )
            }
        }
    }
}
