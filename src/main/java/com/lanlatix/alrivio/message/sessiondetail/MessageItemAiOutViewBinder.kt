/*
 * Binds outgoing text rows in an AI conversation by reusing the base binder's helpers for the time
 * line, avatar and send progress, then filling only the text bubble.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.MessageTextOutBinding
import chat.MessageItem
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder

/**
 * Binds the user's own message to the AI: the own avatar, the send state and the text.
 */
class MessageItemAiOutViewBinder :
    MessageItemBaseViewBinder<BaseViewHolder<MessageTextOutBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MessageTextOutBinding> {
        return BaseViewHolder(MessageTextOutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<MessageTextOutBinding>, item: MessageItem) {
        updateTimeLine(holder.binding.tvTimeLine, item.time, holder.adapterPosition)
        // The avatar is always the logged-in user's uid, not the item's sender.
        bindAvatar(holder.binding.ivAvatar, ProfileManager.getMyUid())
        updateSendStatus(holder.binding.pbMsgState, item)
        // Extra and link views are set GONE on every bind, so this row never shows them.
        holder.binding.tvExtra.visibility = View.GONE
        holder.binding.tvLink.visibility = View.GONE
        holder.binding.tvMsgContent.text = item.content?.text.orEmpty()
        // Returning true consumes the long press; when listener is null nothing opens.
        holder.binding.tvMsgContent.setOnLongClickListener {
            listener?.dialogMsgOp(it, item)
            true
        }
    }
}
