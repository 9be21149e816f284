package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import delegate.NoCoupleItemDelegate
import model.NoCoupleListItem

internal object LoveHouseNoCoupleFragmentListAdapterClosure2 : Function0<MultiTypeListAdapter<NoCoupleListItem>> {

    /**
     * Each call builds a new adapter with a single delegate, so every list item is rendered by
     * NoCoupleItemDelegate.
     */
    override fun invoke(): MultiTypeListAdapter<NoCoupleListItem> {
        return MultiTypeListAdapter(NoCoupleItemDelegate())
    }
}
