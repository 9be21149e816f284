package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import repository.AnchorRepository
import model.CoupleListItem

/**
 * Builds the list adapter lazily, handing it a new AnchorRepository on each call.
 */
internal object LoveHouseHasCoupleFragmentListAdapterClosure2 : Function0<MultiTypeListAdapter<CoupleListItem>> {
    override fun invoke(): MultiTypeListAdapter<CoupleListItem> = MultiTypeListAdapter(AnchorRepository())
}
