package com.lanlatix.alrivio.zalvovo.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ZalvoVoMessageItemBinding
import app.message.MessageActionListener
import click.bindClick
import chat.content.ChatMessage
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate

class UnknownMessageViewBinder(
    private val l: MessageActionListener
) : ItemViewDelegate<ChatMessage, BindingViewHolder<ZalvoVoMessageItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ZalvoVoMessageItemBinding> {
        return BindingViewHolder(ZalvoVoMessageItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ZalvoVoMessageItemBinding>,
        item: ChatMessage
    ) {
        val userInfo = item.textUserInfo?.userInfo
        if (userInfo != null) {
            holder.binding.viewAvatar.setImageUrl(userInfo.avatarUrl)
            holder.binding.tvName.text = userInfo.name
            holder.binding.viewAvatar.bindClick {
                l.onAvatarClick(userInfo.uid)
            }
        } else {
            holder.binding.viewAvatar.setImageUrl("")
            holder.binding.tvName.text = ""
            holder.binding.viewAvatar.setOnClickListener(null)
        }
        holder.binding.tvMessage.text = ResourceUtil.getString(R.string.common_un_support_msg)
    }
}
