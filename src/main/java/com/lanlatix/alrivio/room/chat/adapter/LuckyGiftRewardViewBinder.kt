/*
 * Binds the chat line for a lucky gift reward, filling one notice string with the winner's name
 * and the reward ratio; nothing else on the row is set.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.room.databinding.ItemChatNoticeBinding
import message.ChatLuckyGiftContent
import message.ChatMessage

/**
 * Binds a lucky gift's reward line: who won and how many times the gift's worth.
 */
class LuckyGiftRewardViewBinder : BaseItemBinder<ChatMessage, BaseViewHolder<ItemChatNoticeBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemChatNoticeBinding> {
        return BaseViewHolder(ItemChatNoticeBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemChatNoticeBinding>, item: ChatMessage) {
        // Messages without ChatLuckyGiftContent, or whose notify is null, are left unbound.
        val notify = (item.content as? ChatLuckyGiftContent)?.notify ?: return
        // The ratio goes in as its string form, so a lotteryRatio of 500 fills the second
        // placeholder with "500".
        holder.binding.tvContent.text = ResourceUtils.getString(
            R.string.common_lucky_gift_reward, notify.userInfo.name, notify.lotteryRatio.toString()
        )
    }
}
