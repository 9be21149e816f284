/*
 * Implements StoreManager2 by forwarding each store request straight to a StoreHttpService and
 * returning its Resource-wrapped ApiResponse unchanged. No caching, retries or mapping happen
 * here. Enum arguments are reduced to their type values before the call, so only those values
 * reach the HTTP layer.
 */
package com.lanlatix.alrivio.store.manager

import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.data.StoreType
import com.lanlatix.alrivio.store.data.UserGoodOpType
import http.StoreHttpService
import goods.DisplayUtil
import goods.GiftGoodRequest
import goods.GoodIdBuyRequest
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse

internal class StoreManager : StoreManager2 {
    /**
     * The service is built on first use from App.instance.networkService, so App.instance must be
     * available before any method here is first called. Later calls reuse the same service.
     */
    private val storeHttpService by lazy {
        App.instance.networkService.createService(StoreHttpService::class.java)
    }

    /**
     * Only the type fields of the two enums are sent to the service.
     */
    override suspend fun getStoreGoodList(goodType: StoreGoodType, storeType: StoreType): Resource<ApiResponse<List<StoreGoodsInfo>>> {
        return storeHttpService.getStoreGoodList(goodType.type, storeType.type)
    }

    override suspend fun getRingGoodsList(): Resource<ApiResponse<List<StoreGoodsInfo>>> {
        return storeHttpService.getRingGoodsList()
    }

    override suspend fun buyGood(goodId: Long, isCpProposal: Boolean, useRing: Boolean): Resource<ApiResponse<Any>> {
        return storeHttpService.buyGood(goodId, isCpProposal, useRing)
    }

    override suspend fun useGood(goodId: Long, type: UserGoodOpType): Resource<ApiResponse<Any>> {
        return storeHttpService.useGood(goodId, type.type)
    }

    override suspend fun giftGood(request: GiftGoodRequest): Resource<ApiResponse<Any>> {
        return storeHttpService.giftGood(request)
    }

    /**
     * onlyQueryRing is passed through as a raw Int with no checking here.
     */
    override suspend fun getGiftGoodsInWindow(uid: Long, coupleUid: Long, onlyQueryRing: Int): Resource<ApiResponse<Map<String, List<GiftGoodsInfo>>>> {
        return storeHttpService.getGiftGoodsInWindow(uid, coupleUid, onlyQueryRing)
    }

    override suspend fun getGoodIdInfo(goodId: Long): Resource<ApiResponse<GoodIdInfo>> {
        return storeHttpService.getGoodIdInfo(goodId)
    }

    override suspend fun buyGoodId(request: GoodIdBuyRequest): Resource<ApiResponse<Any>> {
        return storeHttpService.buyGoodId(request)
    }

    override suspend fun getMyGoodIdInfo(uid: Long): Resource<ApiResponse<DisplayUtil>> {
        return storeHttpService.getMyGoodIdInfo(uid)
    }

    /**
     * This GiftGoodsInfo comes from the module.store.data package, not the type imported for
     * getGiftGoodsInWindow.
     */
    override suspend fun getGiftGoods(uid: Long): Resource<ApiResponse<List<com.lanlatix.alrivio.module.store.data.GiftGoodsInfo>>> {
        return storeHttpService.getGiftGoods(uid)
    }

    /**
     * A null uid is passed to the service unchanged.
     */
    override suspend fun getUserGoodsList(uid: Long?): Resource<ApiResponse<app.store.GetUserGoodsListRes>> {
        return storeHttpService.getUserGoodsList(uid)
    }
}
