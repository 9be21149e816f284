package com.lanlatix.alrivio.room.roomlist

import android.view.ViewGroup
import app.notify.DiffItem
import roomdata.RoomListItem

/**
 * The row a room list shows instead of rooms: nothing to list, or the list could not be loaded.
 * [height] is the row's height in pixels.
 */
data class EmptyStateItem(
    val type: RoomListErrorEmptyType,
    val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) : RoomListItem {

    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is EmptyStateItem

    override fun areContentsTheSame(newItem: DiffItem): Boolean = newItem == this
}
