/*
 * Wraps a fixed list of messages as a coroutine block that passes it to the chat message manager's
 * addMessages and ignores the scope.
 */
package com.lanlatix.alrivio.room.chat.viewmodel

import message.ChatMessage
import com.lanlatix.alrivio.room.chat.manager.getChatMessageManager
import kotlinx.coroutines.CoroutineScope

internal class ChatMessageViewModelAddMessagesClosure(
    private val messages: List<ChatMessage>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        getChatMessageManager().addMessages(messages)
    }
}
