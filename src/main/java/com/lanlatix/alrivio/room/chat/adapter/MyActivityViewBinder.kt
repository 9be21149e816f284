/*
 * Binds the chat line that announces a room activity, putting the activity creator's nickname into
 * one fixed string.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.ItemChatNoticeBinding
import message.ActivityContent
import message.ChatMessage

/**
 * Binds the line announcing a room activity and who created it.
 */
class MyActivityViewBinder : BaseItemBinder<ChatMessage, BaseViewHolder<ItemChatNoticeBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemChatNoticeBinding> {
        return BaseViewHolder(ItemChatNoticeBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemChatNoticeBinding>, item: ChatMessage) {
        // Messages whose content is not ActivityContent, or whose activityStatusInfo is null, are
        // left unbound.
        val info = (item.content as? ActivityContent)?.activityStatusInfo ?: return
        // Only the creator's nickname comes from the message; the rest of the wording comes from
        // the string resource.
        holder.binding.tvContent.text = ResourceUtils.getString(R.string.room_chat_activity_msg, info.creatorNickName)
    }
}
