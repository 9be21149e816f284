/*
 * Requests banner lists for chosen banner types from the operation HTTP service and publishes each
 * list through a per-type LiveData. Every BannerType gets its own LiveData in init, so observers
 * taken from getBannerData can subscribe before any request; setVisibleBanners then fills only the
 * types present in the response.
 */
package com.lanlatix.alrivio.operation.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bannerapi.BannerRequest
import app.banner3.BannerInfo
import banner.BannerSource as BannerViewModel2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.operation.banner.data.BannerType
import app.settings.Result2 as Resource
import java.util.EnumMap
import kotlinx.coroutines.launch
import operationapi.OperationHttpService

class BannerViewModel : BaseViewModel(), BannerViewModel2 {

    /**
     * EnumMap keeps one entry per BannerType, iterated in declaration order.
     */
    private val bannersByType = EnumMap<BannerType, LiveData<List<BannerInfo>>>(BannerType::class.java)

    init {
        for (type in BannerType.values()) {
            bannersByType[type] = MutableLiveData()
        }
    }

    override fun getBannerData(): Map<BannerType, LiveData<List<BannerInfo>>> = bannersByType

    private val operationHttpService by lazy {
        App.instance.networkService.createService(OperationHttpService::class.java)
    }

    /**
     * A non-Success response is ignored, leaving earlier data in place, and response codes with no
     * BannerType constant are dropped.
     */
    override fun setVisibleBanners(types: List<BannerType>) {
        scope().launch {
            val response = operationHttpService.requestBanners(BannerRequest(types.map { it.type }))
            if (response is Resource.Success) {
                val channel = response.data
                val result = channel.data!!
                result.bannerMap.forEach { (type, banners) ->
                    BannerType.fromType(type)?.also {
                        bannersByType[it]?.emit(banners)
                    }
                }
            }
        }
    }
}
