package com.lanlatix.alrivio.room.chat.manager

import android.text.Editable
import message.ChatMessage

/**
 * Hears the room chat's message list: a message replaced at its index, a batch of new messages,
 * the whole list changed, and the saved input draft changed.
 */
interface ChatMessageListener {
    fun onMessageInserted(index: Int, message: ChatMessage)

    fun onMessagesReceived(msgList: List<ChatMessage>)

    fun onChatRefresh()

    fun onHistoryInputChanged(input: Editable?) {}
}
