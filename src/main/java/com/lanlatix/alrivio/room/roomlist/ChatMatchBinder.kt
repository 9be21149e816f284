package com.lanlatix.alrivio.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.room.databinding.RoomListChatMatchBinding

/**
 * The chat-match entrance among a country list's room cards: its picture and the matches left
 * today (hidden while unknown). A tap goes to [RoomListActions.onChatMatchClick].
 */
class ChatMatchBinder(
    private val actions: RoomListActions
) : ItemViewDelegate<ChatMatchItem, ViewBindingHolder<RoomListChatMatchBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBindingHolder<RoomListChatMatchBinding> {
        return ViewBindingHolder(RoomListChatMatchBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<RoomListChatMatchBinding>, item: ChatMatchItem) {
        val binding = holder.binding
        binding.ivBanner.setImageUrl(item.banners.firstOrNull()?.imageUrl)
        binding.tvMatchCount.text = if (item.matchCount < 0) "" else item.matchCount.toString()
        binding.root.setOnClickListener { actions.onChatMatchClick(item) }
    }
}
