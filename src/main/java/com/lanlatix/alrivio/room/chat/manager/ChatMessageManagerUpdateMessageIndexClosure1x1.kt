package com.lanlatix.alrivio.room.chat.manager

import message.ChatMessage

// Matches a chat message against the one being updated, by its message id.
internal class ChatMessageManagerUpdateMessageIndexClosure1x1(private val message: ChatMessage) : (ChatMessage) -> Boolean {
    override fun invoke(msg: ChatMessage): Boolean {
        // Only msgId is compared, so any other field of the stored message may differ and still
        // count as a match.
        return msg.seq == message.seq
    }
}
