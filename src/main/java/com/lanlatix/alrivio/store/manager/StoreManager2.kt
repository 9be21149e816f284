/*
 * Declares the store's server calls as suspend functions, so callers must run them inside a
 * coroutine. Each call returns a Resource wrapping an ApiResponse whose type parameter is the
 * payload, or Any where the call yields no typed body.
 */
package com.lanlatix.alrivio.store.manager

import com.lanlatix.alrivio.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.data.StoreType
import com.lanlatix.alrivio.store.data.UserGoodOpType
import goods.DisplayUtil
import goods.GiftGoodRequest
import goods.GoodIdBuyRequest
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse

/**
 * The store's requests, as the store's view model makes them.
 */
interface StoreManager2 {
    suspend fun getStoreGoodList(goodType: StoreGoodType, storeType: StoreType): Resource<ApiResponse<List<StoreGoodsInfo>>>
    suspend fun getRingGoodsList(): Resource<ApiResponse<List<StoreGoodsInfo>>>
    suspend fun buyGood(goodId: Long, isCpProposal: Boolean, useRing: Boolean): Resource<ApiResponse<Any>>
    suspend fun useGood(goodId: Long, type: UserGoodOpType): Resource<ApiResponse<Any>>
    suspend fun giftGood(request: GiftGoodRequest): Resource<ApiResponse<Any>>
    /**
     * The map's values use the GiftGoodsInfo of store.data, while getGiftGoods below returns the
     * class of the same name from module.store.data; these are two distinct classes.
     */
    suspend fun getGiftGoodsInWindow(uid: Long, coupleUid: Long, onlyQueryRing: Int): Resource<ApiResponse<Map<String, List<GiftGoodsInfo>>>>
    suspend fun getGoodIdInfo(goodId: Long): Resource<ApiResponse<GoodIdInfo>>
    suspend fun buyGoodId(request: GoodIdBuyRequest): Resource<ApiResponse<Any>>
    suspend fun getMyGoodIdInfo(uid: Long): Resource<ApiResponse<DisplayUtil>>
    suspend fun getGiftGoods(uid: Long): Resource<ApiResponse<List<com.lanlatix.alrivio.module.store.data.GiftGoodsInfo>>>
    /**
     * The uid parameter is nullable here, unlike the other uid parameters.
     */
    suspend fun getUserGoodsList(uid: Long?): Resource<ApiResponse<app.store.GetUserGoodsListRes>>
}
