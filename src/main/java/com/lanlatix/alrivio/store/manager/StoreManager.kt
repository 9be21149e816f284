package com.lanlatix.alrivio.store.manager

import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.data.StoreType
import com.lanlatix.alrivio.store.data.UserGoodOpType
import http.StoreHttpService
import model.MediaService
import model.StoreInfo
import model.StoreRequest
import model.UserGoodIdData
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse

/**
 * Thin pass-through over StoreHttpService; every method returns the service's Resource unchanged
 * and adds no caching or retries.
 */
internal class StoreManager : StoreManager2 {
    /**
     * The HTTP service is created on first use, after the App instance and its client are
     * available.
     */
    private val storeHttpService by lazy {
        App.getInstance().getHttpClient().create(StoreHttpService::class.java)
    }

    override suspend fun getStoreGoods(): Resource<ApiResponse<List<StoreGoodsInfo>>> {
        return storeHttpService.getStoreGoods()
    }

    override suspend fun sendStoreRequest(request: StoreRequest): Resource<ApiResponse<Any?>> {
        return storeHttpService.sendStoreRequest(request)
    }

    override suspend fun getUserGoodId(uid: Long): Resource<ApiResponse<UserGoodIdData>> {
        return storeHttpService.getUserGoodId(uid)
    }

    override suspend fun getGoodIdInfo(goodId: Long): Resource<ApiResponse<GoodIdInfo>> {
        return storeHttpService.getGoodIdInfo(goodId)
    }

    override suspend fun operateUserGood(uid: Long, type: UserGoodOpType): Resource<ApiResponse<Any?>> {
        // Enum-like parameters are sent as their raw type values, so those values must match what
        // the server expects.
        return storeHttpService.operateUserGood(uid, type.type)
    }

    override suspend fun postMedia(media: MediaService): Resource<ApiResponse<Any?>> {
        return storeHttpService.postMedia(media)
    }

    override suspend fun getStoreGoodsByType(goodType: StoreGoodType, storeType: StoreType): Resource<ApiResponse<List<StoreGoodsInfo>>> {
        // The third argument is always 1 here; callers cannot change it.
        return storeHttpService.getStoreGoodsByType(goodType.type, storeType.type, 1)
    }

    override suspend fun getGiftGoods(uid: Long): Resource<ApiResponse<List<GiftGoodsInfo>>> {
        return storeHttpService.getGiftGoods(uid)
    }

    override suspend fun getGiftGoodsMap(uid: Long, otherUid: Long, bagId: Int): Resource<ApiResponse<Map<String, List<GiftGoodsInfo>>>> {
        return storeHttpService.getGiftGoodsMap(uid, otherUid, bagId)
    }

    /**
     * uid may be null and is passed to the service as null.
     */
    override suspend fun getStoreInfo(uid: Long?): Resource<ApiResponse<StoreInfo>> {
        return storeHttpService.getStoreInfo(uid)
    }

    override suspend fun setGoodShow(uid: Long, show: Boolean, updateAllBag: Boolean): Resource<ApiResponse<Any?>> {
        return storeHttpService.setGoodShow(uid, show, updateAllBag)
    }

}
