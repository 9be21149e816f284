package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import listitem.ListItem

/**
 * Builds a new list adapter on each call; the fragment registers a delegate for each row type.
 */
internal object LoveHouseHasCoupleFragmentListAdapterClosure2 : Function0<MultiTypeListAdapter<ListItem>> {
    override fun invoke(): MultiTypeListAdapter<ListItem> = MultiTypeListAdapter()
}
