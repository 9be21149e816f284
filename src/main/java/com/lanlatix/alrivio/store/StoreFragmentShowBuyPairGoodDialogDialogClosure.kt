/*
 * Buys the selected pair item by calling fragment.startBuy with true. The loop scans every item
 * without stopping, so the last selected item wins. When no item is selected, the variable stays
 * null and nothing is bought.
 */
package com.lanlatix.alrivio.store

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import item.StoreItemWrapper

internal class StoreFragmentShowBuyPairGoodDialogDialogClosure(
    private val adapter: MultiTypeListAdapter<StoreItemWrapper>,
    private val fragment: StoreFragment
) : Function0<Unit> {
    override fun invoke() {
        var storeGoodsInfo: StoreGoodsInfo? = null
        adapter.getItems().forEach {
            if (it is StoreItemWrapper && it.isSelected) {
                storeGoodsInfo = it.info
            }
        }
        storeGoodsInfo?.let { storeGoodsInfo ->
            fragment.startBuy(storeGoodsInfo, true)
        }
    }

}
