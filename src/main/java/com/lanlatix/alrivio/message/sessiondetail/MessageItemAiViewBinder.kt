/*
 * Binds incoming AI text rows like the outgoing AI binder, except that the avatar comes from the
 * constructor's targetUid and no send state is shown.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.MessageTextInBinding
import chat.MessageItem
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder

/**
 * Binds an AI message from the AI account targetUid: its avatar and text; a long press opens the message pop-up.
 */
class MessageItemAiViewBinder(private val targetUid: Long) :
    MessageItemBaseViewBinder<BaseViewHolder<MessageTextInBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MessageTextInBinding> {
        return BaseViewHolder(MessageTextInBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<MessageTextInBinding>, item: MessageItem) {
        updateTimeLine(holder.binding.tvTimeLine, item.time, holder.adapterPosition)
        // Every row of this binder gets the same avatar, whatever the item's own uid.
        bindAvatar(holder.binding.ivAvatar, targetUid)
        holder.binding.tvExtra.visibility = View.GONE
        holder.binding.tvLink.visibility = View.GONE
        // A null content or text shows an empty bubble rather than the string null.
        holder.binding.tvMsgContent.text = item.content?.text.orEmpty()
        // Consumes the long press even when listener is null.
        holder.binding.tvMsgContent.setOnLongClickListener {
            listener?.dialogMsgOp(it, item)
            true
        }
    }
}
