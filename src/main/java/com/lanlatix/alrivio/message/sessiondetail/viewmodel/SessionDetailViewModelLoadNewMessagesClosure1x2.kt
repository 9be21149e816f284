/*
 * Saves the given messages to the message store, mapping each to a chat message under the
 * session's id; it runs on whatever context the caller's withContext supplies.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import com.lanlatix.alrivio.message.sessiondetail.SessionMessageMapper
import kotlinx.coroutines.CoroutineScope
import chat.MessageItem
import chat.SessionInfo

internal class SessionDetailViewModelLoadNewMessagesClosure1x2(
    private val viewModel: SessionDetailViewModel,
    private val newMessages: List<MessageItem>,
    private val sessionInfo: SessionInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.messageDao.addMessages(
            newMessages.map { SessionMessageMapper.toChatMessage(it, sessionInfo.sessionId) }
        )
    }
}
