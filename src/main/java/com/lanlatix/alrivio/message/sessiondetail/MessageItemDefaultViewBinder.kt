/*
 * Draws a placeholder row in the incoming text layout: the usual time line and targetUid avatar,
 * but a fixed resource string in place of the item's content.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.MessageTextInBinding
import chat.MessageItem
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.message.R
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder

/**
 * Binds a message of a type this version does not know, from the other side of the session targetUid.
 */
class MessageItemDefaultViewBinder(private val targetUid: Long) :
    MessageItemBaseViewBinder<BaseViewHolder<MessageTextInBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MessageTextInBinding> {
        return BaseViewHolder(MessageTextInBinding.inflate(inflater, parent, false))
    }

    /**
     * Sets no long-press listener, so these rows open no message pop-up.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<MessageTextInBinding>, item: MessageItem) {
        updateTimeLine(holder.binding.tvTimeLine, item.time, holder.adapterPosition)
        bindAvatar(holder.binding.ivAvatar, targetUid)
        // Extra and link views are hidden on every bind, as in the other text binders.
        holder.binding.tvExtra.visibility = android.view.View.GONE
        holder.binding.tvLink.visibility = android.view.View.GONE
        // The item's content is never read, so any body renders the same text.
        holder.binding.tvMsgContent.text = ResourceUtils.getString(R.string.message_unsupported)
    }
}
