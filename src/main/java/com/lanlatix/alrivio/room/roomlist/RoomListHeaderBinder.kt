/*
 * Pairs the header row item with the delegate that draws it. The item's diff answers tell headers
 * apart by title, and the delegate only sets the title text.
 */
package com.lanlatix.alrivio.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.notify.DiffItem
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.room.databinding.RoomListHeaderBinding
import roomdata.RoomListItem

/**
 * A titled header row between a room list's rows.
 */
data class RoomListHeaderItem(val title: String) : RoomListItem {
    /**
     * Two headers count as the same row only when their titles match, so a new title gives a
     * removal and an insert rather than an in-place update. A row of any other type never matches.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is RoomListHeaderItem && newItem.title == title
    /**
     * Data class equality compares the title, so headers that pass the check above always have the
     * same contents too.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean = newItem == this
}

/**
 * Shows a [RoomListHeaderItem]'s title.
 */
class RoomListHeaderBinder : ItemViewDelegate<RoomListHeaderItem, ViewBindingHolder<RoomListHeaderBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<RoomListHeaderBinding> {
        return ViewBindingHolder(RoomListHeaderBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<RoomListHeaderBinding>, item: RoomListHeaderItem) {
        holder.binding.tvTitle.text = item.title
    }
}
