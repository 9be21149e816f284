package storelistener

import com.lanlatix.alrivio.store.data.StoreGoodsInfo

/**
 * The actions of a good in a store list.
 */
interface StoreClickListener {
    fun onBuyClick(storeGoodsInfo: StoreGoodsInfo)

    fun onPreviewClick(storeGoodsInfo: StoreGoodsInfo)

    fun onSendClick(storeGoodsInfo: StoreGoodsInfo)
}
