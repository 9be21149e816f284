package com.lanlatix.alrivio.zalvovo.chat.adapter

import androidx.recyclerview.widget.DiffUtil
import chat.content.ChatMessage
import chat.isSameRange

internal class MessageDiffCallback : DiffUtil.ItemCallback<ChatMessage>() {

    override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
        return oldItem.isSameRange(newItem)
    }
}
