package com.lanlatix.alrivio.room.roomlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.room.databinding.RoomListRoomCardBinding
import room.model.RoomInfo
import roomdata.RoomCardItem

/**
 * A room's card in a room list: cover, name and a lock when the room has a password. A tap reports
 * the card's position and room.
 */
class RoomCardBinder(
    private val listener: RoomClickListener
) : ItemViewDelegate<RoomCardItem, ViewBindingHolder<RoomListRoomCardBinding>>() {

    /**
     * Told which room card was tapped and where it sits in the list.
     */
    interface RoomClickListener {
        fun onRoomClick(position: Int, roomInfo: RoomInfo)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBindingHolder<RoomListRoomCardBinding> {
        return ViewBindingHolder(RoomListRoomCardBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<RoomListRoomCardBinding>, item: RoomCardItem) {
        val binding = holder.binding
        val roomInfo = item.roomInfo
        binding.ivCover.setImageUrl(roomInfo.roomCoverUrl)
        binding.tvRoomName.text = roomInfo.roomName
        binding.ivLock.visibility = if (roomInfo.passwordEnabled) View.VISIBLE else View.GONE
        binding.root.setOnClickListener {
            listener.onRoomClick(holder.bindingAdapterPosition, roomInfo)
        }
    }
}
