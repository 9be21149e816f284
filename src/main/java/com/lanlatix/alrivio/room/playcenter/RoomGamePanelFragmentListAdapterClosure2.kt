/*
 * Creates a MultiTypeListAdapter typed on PlayCenterItem, the local alias for DiffableItem,
 * passing a new PlayCenterItemBinder to its constructor each time it runs.
 */
package com.lanlatix.alrivio.room.playcenter

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter

import com.lanlatix.alrivio.module.room.data.DiffableItem as PlayCenterItem

import binder.PlayCenterItemBinder

internal object RoomGamePanelFragmentListAdapterClosure2 : Function0<MultiTypeListAdapter<PlayCenterItem>> {
    override fun invoke(): MultiTypeListAdapter<PlayCenterItem> {
        return MultiTypeListAdapter(PlayCenterItemBinder())
    }
}
