/*
 * Predicate that matches a chat message equal, by ==, to the message held in the given @me state.
 */
package com.lanlatix.alrivio.room.chat.viewmodel

import message.ChatMessage
import com.lanlatix.alrivio.room.chat.manager.AtMeMessageState

internal class ChatMessageViewModelGetAtMeMsgPositionClosure(
    private val atMsg: AtMeMessageState
) : (ChatMessage) -> Boolean {
    override operator fun invoke(it: ChatMessage): Boolean = it == atMsg.message
}
