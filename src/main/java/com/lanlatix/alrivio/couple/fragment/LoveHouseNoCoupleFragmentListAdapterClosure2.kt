package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import listitem.ListItem

internal object LoveHouseNoCoupleFragmentListAdapterClosure2 : Function0<MultiTypeListAdapter<ListItem>> {

    /**
     * Each call builds a new adapter ; the fragment registers a delegate for each row type.
     */
    override fun invoke(): MultiTypeListAdapter<ListItem> {
        return MultiTypeListAdapter()
    }
}
