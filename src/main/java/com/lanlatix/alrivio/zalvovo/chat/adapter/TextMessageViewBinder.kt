/*
 * Renders a plain text chat row: avatar and name from the user info cached on the message, plus
 * the message text. An item whose content is not TextMsgContent returns at once without touching
 * the holder. A long press calls showMessageOpPopup, anchored at tvMessage, with the item and its
 * text. Returning true consumes the long click, so no ordinary click follows it.
 */
package com.lanlatix.alrivio.zalvovo.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.message.MessageActionListener
import chat.content.ChatMessage
import chat.content.TextMsgContent
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import app.ui.binding.ZalvoVoMessageItemBinding
import viewclick.bindClick

class TextMessageViewBinder(val l: MessageActionListener) : ItemViewDelegate<ChatMessage, BaseViewHolder<ZalvoVoMessageItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ZalvoVoMessageItemBinding> {
        return BaseViewHolder(ZalvoVoMessageItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ZalvoVoMessageItemBinding>, item: ChatMessage) {
        val content = item.content as? TextMsgContent ?: return
        // A missing userInfo hides the avatar and clears the name and click handler of a recycled
        // holder.
        val userInfo = item.textUserInfo?.userInfo
        if (userInfo == null) {
            // INVISIBLE hides the avatar but still reserves its space in the layout.
            holder.binding.viewAvatar.visibility = View.INVISIBLE
            holder.binding.viewAvatar.setOnClickListener(null)
            holder.binding.tvName.text = ""
        } else {
            // Visibility has to be restored here because a recycled holder may have been hidden by
            // an earlier bind without user info.
            holder.binding.viewAvatar.visibility = View.VISIBLE
            holder.binding.viewAvatar.setImageUrl(userInfo.url)
            holder.binding.tvName.text = userInfo.name
            holder.binding.viewAvatar.bindClick {
                l.onAvatarClick(userInfo.uid)
            }
        }
        holder.binding.tvMessage.text = content.text
        // Set on every bind, so the popup gets this item and its text rather than those of a
        // previous item.
        holder.binding.root.setOnLongClickListener {
            l.showMessageOpPopup(holder.binding.tvMessage, item, content.text)
            true
        }
    }
}
