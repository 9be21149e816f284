package app.store2

import androidx.lifecycle.LiveData
import app.settings.Result2
import com.lanlatix.alrivio.module.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreType

/**
 * View model of the store goods, handed out by StoreModule.getStoreViewModel.
 */
interface StoreViewModel {
    /**
     * The goods last loaded, with the good type and store they were loaded for.
     */
    fun getGoodsListLive(): LiveData<Triple<StoreGoodType, StoreType, Result2<List<StoreGoodsInfo>>>>

    /**
     * Loads the store's rings into [getGoodsListLive].
     */
    fun loadRingGoods()
}
