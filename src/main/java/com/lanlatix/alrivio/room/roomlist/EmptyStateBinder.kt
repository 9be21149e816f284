/*
 * Shows the row a room list puts where rooms would be. Each bind resizes the row to the item's
 * height and picks its message from the item's type, so a recycled view takes on the new item's
 * height and text.
 */
package com.lanlatix.alrivio.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.room.databinding.RoomListEmptyStateBinding

/**
 * The empty or error row of a room list, as tall as its item asks.
 */
class EmptyStateBinder : ItemViewDelegate<EmptyStateItem, ViewBindingHolder<RoomListEmptyStateBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBindingHolder<RoomListEmptyStateBinding> {
        return ViewBindingHolder(RoomListEmptyStateBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<RoomListEmptyStateBinding>, item: EmptyStateItem) {
        val binding = holder.binding
        // Only the height of the root's current layout params changes, so their other values stay
        // as they were. The default item height is WRAP_CONTENT.
        binding.root.layoutParams = binding.root.layoutParams.apply { height = item.height }
        binding.tvEmpty.setText(
            when (item.type) {
                RoomListErrorEmptyType.NetError -> R.string.common_net_error
                RoomListErrorEmptyType.FollowEmpty -> com.lanlatix.alrivio.room.R.string.room_list_follow_empty
                RoomListErrorEmptyType.PopularEmpty -> com.lanlatix.alrivio.room.R.string.room_list_empty
            }
        )
    }
}
