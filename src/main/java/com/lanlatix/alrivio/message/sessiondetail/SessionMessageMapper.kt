package com.lanlatix.alrivio.message.sessiondetail

import chat.MessageItem
import entity.SessionChatMessage

/**
 * Turns a message of conversation sessionId into the form the message store keeps.
 */
object SessionMessageMapper {
    fun toChatMessage(message: MessageItem, sessionId: String): SessionChatMessage {
        return SessionChatMessage(sessionId, message.id, message.seq, message.time, message.body, message.uid)
    }
}
