/*
 * Suspending block that maps each new MessageItem to a stored chat message tagged with sessionId,
 * then saves the whole batch through the view model's messageDao in one call.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import chat.MessageItem
import com.lanlatix.alrivio.message.sessiondetail.SessionMessageMapper
import kotlinx.coroutines.CoroutineScope

internal class SessionDetailViewModelLoadLocalAndNewMessagesClosure1x7(
    val viewModel: SessionDetailViewModel,
    val newMessages: List<MessageItem>,
    val sessionId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.messageDao.addMessages(newMessages.map { SessionMessageMapper.toChatMessage(it, sessionId) })
    }
}
