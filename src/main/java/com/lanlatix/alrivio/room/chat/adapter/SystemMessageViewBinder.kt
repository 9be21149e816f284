/*
 * Binds a system chat line whose content holds HTML. The markup is rendered into the notice text,
 * and a tap on the whole row opens the sender's card when the message has a sender.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import chatlistener.AvatarClickListener
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.room.databinding.ItemChatNoticeBinding
import message.ChatMessage
import message.UrlContent

/**
 * Binds a system line of the room chat; links in it open when tapped, and a line sent by a member
 * opens that member's card.
 */
class SystemMessageViewBinder(
    private val l: AvatarClickListener
) : BaseItemBinder<ChatMessage, BaseViewHolder<ItemChatNoticeBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemChatNoticeBinding> {
        return BaseViewHolder(ItemChatNoticeBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemChatNoticeBinding>, item: ChatMessage) {
        val content = item.content as? UrlContent ?: return
        // Without a link movement method, tapping the link spans in the rendered text does
        // nothing.
        holder.binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // Legacy mode separates block elements such as paragraphs with blank lines.
        holder.binding.tvContent.text = HtmlCompat.fromHtml(content.url, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // A sendUid of 0 marks a line with no member sender; passing null then clears any click
        // listener a recycled row kept from an earlier message.
        holder.binding.root.setOnClickListener(
            if (item.sendUid != 0L) {
                { l.onAvatarClick(item.sendUid) }
            } else null
        )
    }
}
