package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import chat.MessageItem
import entity.SessionChatMessage
import kotlinx.coroutines.CoroutineScope

internal class SessionDetailViewModelLoadLocalAndNewMessagesLocalMessagesClosure1x1(
    val viewModel: SessionDetailViewModel,
    val sessionId: String,
    val latestSessionMessageInfo: MessageItem
) : suspend (CoroutineScope) -> List<SessionChatMessage> {
    override suspend fun invoke(scope: CoroutineScope): List<SessionChatMessage> {
        // Queries local rows of this session relative to the latest message, passing both its id
        // and timestamp; the raw result is converted through l0().
        return viewModel.accessMessageDao().queryMessages(
            sessionId,
            latestSessionMessageInfo.messageId(),
            latestSessionMessageInfo.timestamp()
        ).l0()
    }
}
