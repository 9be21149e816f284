package com.lanlatix.alrivio.message.datasource

import chat.MessageItem
import entity.SessionChatMessage

/**
 * Reads the text a message shows, and turns a kept message back into a list item.
 */
object MessageTextExtractor {

    /**
     * The text of [item]'s body; empty when the body holds none.
     */
    fun extractText(item: MessageItem): String {
        return item.content?.text.orEmpty()
    }

    fun toMessageItem(message: SessionChatMessage): MessageItem {
        return MessageItem(message.messageId, message.seq, message.time, message.body, message.sender)
    }
}
