package com.lanlatix.alrivio.message.sessiondetail

import androidx.recyclerview.widget.DiffUtil
import chat.MessageItem

/**
 * Tells the chat list which rows stand for the same message: the same id and seq; a row whose send state changed
 * is bound again.
 */
class SessionDetailItemBinder : DiffUtil.ItemCallback<MessageItem>() {
    override fun areItemsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
        return oldItem.id == newItem.id && oldItem.seq == newItem.seq && oldItem.time == newItem.time
    }

    override fun areContentsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
        return oldItem.status == newItem.status && oldItem.body == newItem.body
    }
}
