package com.lanlatix.alrivio.moment.usermoment.detail

import ad.ReplyItemBinder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import vc.ReplyItem

/**
 * Returns a fresh adapter with one ReplyItemBinder on every invoke, so callers should invoke it
 * once.
 */
internal object MomentDetailActivityReplyListAdapterClosure2 : Function0<MultiTypeListAdapter<ReplyItem>> {
    override fun invoke(): MultiTypeListAdapter<ReplyItem> {
        return MultiTypeListAdapter(ReplyItemBinder())
    }
}
