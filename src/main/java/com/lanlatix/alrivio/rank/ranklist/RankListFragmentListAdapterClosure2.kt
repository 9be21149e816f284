package com.lanlatix.alrivio.rank.ranklist

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import rankdata.RankListItem
import rankitem.CoupleRankDiffCallback as DisplayUtil

/**
 * Supplies a MultiTypeListAdapter for rank list items, each call building a fresh adapter
 * constructed with a new CoupleRankDiffCallback.
 */
internal object RankListFragmentListAdapterClosure2 : () -> MultiTypeListAdapter<RankListItem> {
    override fun invoke(): MultiTypeListAdapter<RankListItem> {
        return MultiTypeListAdapter(DisplayUtil())
    }
}
