package com.lanlatix.alrivio.moment.usermoment.detail

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import momentdata.MomentListItem

/**
 * Returns a fresh adapter on every invoke, so callers should invoke it once; the screen registers
 * its row binders on it.
 */
internal object MomentDetailActivityReplyListAdapterClosure2 : Function0<MultiTypeListAdapter<MomentListItem>> {
    override fun invoke(): MultiTypeListAdapter<MomentListItem> {
        return MultiTypeListAdapter()
    }
}
