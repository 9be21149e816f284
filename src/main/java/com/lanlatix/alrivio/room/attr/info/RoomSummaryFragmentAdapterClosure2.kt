package com.lanlatix.alrivio.room.attr.info

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import roomdata.PlayCenterItem
import roomview.PlayCenterItemBinder

/**
 * Builds a fresh adapter on each call, so each invocation yields its own list adapter rendering
 * items with PlayCenterItemBinder.
 */
internal object RoomSummaryFragmentAdapterClosure2 : Function0<MultiTypeListAdapter<PlayCenterItem>> {
    override fun invoke(): MultiTypeListAdapter<PlayCenterItem> {
        return MultiTypeListAdapter<PlayCenterItem>(PlayCenterItemBinder())
    }
}
