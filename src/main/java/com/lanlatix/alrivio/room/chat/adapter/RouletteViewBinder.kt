/*
 * Binds a roulette chat line by copying the message's text into the notice view unchanged.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.room.databinding.ItemChatNoticeBinding
import message.ChatMessage
import message.RouletteContent

/**
 * Binds a roulette game's line in the room chat.
 */
class RouletteViewBinder : BaseItemBinder<ChatMessage, BaseViewHolder<ItemChatNoticeBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemChatNoticeBinding> {
        return BaseViewHolder(ItemChatNoticeBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemChatNoticeBinding>, item: ChatMessage) {
        // Messages whose content is not RouletteContent are left unbound.
        val content = item.content as? RouletteContent ?: return
        // The text is shown as received, with no string resource or formatting around it.
        holder.binding.tvContent.text = content.text
    }
}
