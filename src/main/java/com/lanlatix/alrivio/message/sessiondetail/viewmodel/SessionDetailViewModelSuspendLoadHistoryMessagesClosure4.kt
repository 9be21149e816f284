/*
 * Maps a batch of history messages to stored chat messages for one session and writes them to the
 * local message DAO in a single call.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import com.lanlatix.alrivio.message.sessiondetail.SessionMessageMapper
import kotlinx.coroutines.CoroutineScope
import chat.MessageItem

/**
 * 将历史消息批量写入本地
 */
internal class SessionDetailViewModelSuspendLoadHistoryMessagesClosure4(
    private val viewModel: SessionDetailViewModel,
    private val sortMessages: List<MessageItem>,
    private val sessionId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.messageDao.addMessages(
            sortMessages.map {
                // Each item is tagged with this sessionId, and map keeps the list order as given.
                SessionMessageMapper.toChatMessage(it, sessionId)
            }
        )
    }
}
