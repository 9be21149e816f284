/*
 * Builds a new MultiTypeListAdapter of PlayCenterItem entries on every call, as a singleton
 * no-argument function.
 */
package com.lanlatix.alrivio.room.attr.info

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.room.data.DiffableItem as PlayCenterItem
import binder.PlayCenterItemBinder

internal object RoomSummaryFragmentAdapterClosure2 : Function0<MultiTypeListAdapter<PlayCenterItem>> {
    override fun invoke(): MultiTypeListAdapter<PlayCenterItem> {
        // Each call gets its own binder instance.
        return MultiTypeListAdapter<PlayCenterItem>(PlayCenterItemBinder())
    }
}
