/*
 * Renders a quick-message chat row: the sender's avatar and name come from the user info cached on
 * the message, and the body shows the quick text's localized form. No profile is requested here,
 * so a message without cached info stays blank until it is rebound with info. An item whose
 * content is not QuickMsgContent returns at once and leaves the holder's earlier views unchanged.
 */
package com.lanlatix.alrivio.zalvovo.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.message.MessageActionListener
import chat.content.ChatMessage
import chat.content.QuickMsgContent
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import app.ui.binding.ZalvoVoMessageItemBinding
import viewclick.bindClick

class QuickMessageViewBinder(private val l: MessageActionListener) : ItemViewDelegate<ChatMessage, BaseViewHolder<ZalvoVoMessageItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ZalvoVoMessageItemBinding> {
        return BaseViewHolder(ZalvoVoMessageItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ZalvoVoMessageItemBinding>, item: ChatMessage) {
        val content = item.content as? QuickMsgContent ?: return
        // With no cached user info, avatar, name and click are cleared so a recycled holder shows
        // nothing from an earlier sender.
        val userInfo = item.textUserInfo?.userInfo
        if (userInfo != null) {
            holder.binding.viewAvatar.setImageUrl(userInfo.url)
            holder.binding.tvName.text = userInfo.name
            // The click captures this bind's userInfo, and a later bind replaces the listener, so
            // the click never reports a previous sender's uid.
            holder.binding.viewAvatar.bindClick {
                l.onAvatarClick(userInfo.uid)
            }
        } else {
            holder.binding.viewAvatar.setImageUrl("")
            holder.binding.tvName.text = ""
            holder.binding.viewAvatar.setOnClickListener(null)
        }
        // Set in both branches, so the body always matches the current item.
        holder.binding.tvMessage.text = content.quickText.localizedText
    }
}
