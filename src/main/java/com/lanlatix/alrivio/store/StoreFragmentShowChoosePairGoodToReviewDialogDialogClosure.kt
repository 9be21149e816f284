/*
 * Opens a preview of the selected pair item through the fragment's child fragment manager. The
 * last selected item in the adapter wins. Nothing opens when no item is selected or when
 * PreviewDialogProvider.get returns null for that item.
 */
package com.lanlatix.alrivio.store

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.util.PreviewDialogProvider
import item.StoreItemWrapper

internal class StoreFragmentShowChoosePairGoodToReviewDialogDialogClosure(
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
        storeGoodsInfo?.let { info ->
            PreviewDialogProvider.get(info)?.startPreview(fragment.childFragmentManager)
        }
    }
}
