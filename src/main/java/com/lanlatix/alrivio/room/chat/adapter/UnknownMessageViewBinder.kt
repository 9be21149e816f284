/*
 * Binds a message type the chat has no view for. The row shows a fixed placeholder text, with the
 * sender's name in front when one is known, and a tap on the row opens the sender's card.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import chatlistener.AvatarClickListener
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.room.databinding.ItemChatNoticeBinding
import message.ChatMessage

/**
 * Binds a message this version cannot show: the sender's name with a placeholder text; the name
 * opens the sender's card.
 */
class UnknownMessageViewBinder(
    private val l: AvatarClickListener
) : BaseItemBinder<ChatMessage, BaseViewHolder<ItemChatNoticeBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemChatNoticeBinding> {
        return BaseViewHolder(ItemChatNoticeBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemChatNoticeBinding>, item: ChatMessage) {
        // The name is null when the message has no member data or no user info.
        val name = item.memberData?.userInfo?.name
        val text = ResourceUtils.getString(R.string.common_un_support_msg)
        // A name X gives "X: " followed by the placeholder; a null or empty name shows the
        // placeholder alone.
        holder.binding.tvContent.text = if (name.isNullOrEmpty()) text else "$name: $text"
        // The tap passes sendUid even when no name was found.
        holder.binding.root.setOnClickListener { l.onAvatarClick(item.sendUid) }
    }
}
