/*
 * Creates a fresh MultiTypeListAdapter of StoreListItem on every call, with a new StoreListDiffer
 * passed in.
 */
package com.lanlatix.alrivio.store

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.store.util.StoreListDiffer
import item.StoreListItem

internal object StoreFragmentListAdapterClosure2 : Function0<MultiTypeListAdapter<StoreListItem>> {
    override fun invoke(): MultiTypeListAdapter<StoreListItem> =
        MultiTypeListAdapter(StoreListDiffer())
}
