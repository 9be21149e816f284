/*
 * Builds a MultiTypeListAdapter of MomentListItem rows rendered by a MomentItemBinder; each call
 * yields a new adapter and binder, sharing no state.
 */
package com.lanlatix.alrivio.moment.usermoment.square

import momentlist.MomentItemBinder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import momentdata.MomentListItem

object MomentListFragmentMomentAdapterClosure2 : () -> MultiTypeListAdapter<MomentListItem> {
    override fun invoke(): MultiTypeListAdapter<MomentListItem> {
        return MultiTypeListAdapter(MomentItemBinder())
    }
}
