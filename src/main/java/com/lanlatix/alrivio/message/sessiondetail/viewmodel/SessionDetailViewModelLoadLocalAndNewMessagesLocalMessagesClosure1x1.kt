/*
 * Suspending block that reads a session's stored messages from the view model's messageDao,
 * passing sessionId, the session's lastMsgId and 0L as query arguments.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import chat.SessionInfo
import entity.SessionChatMessage
import kotlinx.coroutines.CoroutineScope

internal class SessionDetailViewModelLoadLocalAndNewMessagesLocalMessagesClosure1x1(
    val viewModel: SessionDetailViewModel,
    val sessionId: String,
    val sessionInfo: SessionInfo
) : suspend (CoroutineScope) -> List<SessionChatMessage> {
    override suspend fun invoke(scope: CoroutineScope): List<SessionChatMessage> {
        return viewModel.messageDao.queryMessages(sessionId, sessionInfo.lastMsgId, 0L)
    }
}
