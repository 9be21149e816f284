/*
 * Declares the goods operations that other modules reach through this view model. The single-shot
 * calls return LiveData to observe, while the list loads return nothing.
 */
package com.lanlatix.alrivio.store.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.data.StoreType
import com.lanlatix.alrivio.store.data.UserGoodOpType
import app.settings.Result2 as Resource

/**
 * The store's goods as other modules read them: the lists on sale, buying and using a good.
 */
interface GoodsViewModel {
    fun getStoreGoodsData(): LiveData<Triple<StoreType, StoreGoodType, Resource<List<StoreGoodsInfo>>>>

    fun getGiftGoodsInWindow(uid: Long, coupleUid: Long, onlyQueryRing: Int): LiveData<Resource<Map<String, List<GiftGoodsInfo>>>>

    /**
     * Returns nothing; its result arrives through getStoreGoodsData, whose triple carries the
     * store type and good type alongside the Resource.
     */
    fun getStoreGoodList(type: StoreGoodType, storeType: StoreType, entry2: Int?)

    fun useGood(goodId: Long, opType: UserGoodOpType, goodType: Int): LiveData<Resource<Boolean>>

    fun buyGood(goodId: Long, price: Int, goodType: Int, isCpProposal: Boolean, useRing: Boolean?): LiveData<Resource<Boolean>>

    fun getRingGoodsList()
}
