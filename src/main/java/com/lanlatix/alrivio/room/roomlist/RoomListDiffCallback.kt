package com.lanlatix.alrivio.room.roomlist

import androidx.recyclerview.widget.DiffUtil
import roomdata.RoomListItem

/**
 * Diffs room list rows by the items' own [app.notify.DiffItem] answers.
 */
class RoomListDiffCallback : DiffUtil.ItemCallback<RoomListItem>() {

    override fun areItemsTheSame(oldItem: RoomListItem, newItem: RoomListItem): Boolean =
        oldItem.areItemsTheSame(newItem)

    override fun areContentsTheSame(oldItem: RoomListItem, newItem: RoomListItem): Boolean =
        oldItem.areContentsTheSame(newItem)
}
