package com.lanlatix.alrivio.room.chat.adapter

import androidx.recyclerview.widget.DiffUtil
import message.ChatMessage

/**
 * Tells the room chat list which messages stay the same row: one row per place in the manager's
 * sequence, redrawn when the message there was replaced.
 */
class TextMessageViewBinderHolder : DiffUtil.ItemCallback<ChatMessage>() {
    override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
        return oldItem.seq == newItem.seq
    }

    override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
        return oldItem === newItem
    }
}
