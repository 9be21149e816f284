/*
 * Suspending block that turns each newly received message into a chat-message record and stores
 * the batch through the view model's message DAO in a single addMessages call.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import chat.MessageItem
import chat.SessionInfo
import com.lanlatix.alrivio.message.sessiondetail.SessionMessageMapper
import kotlinx.coroutines.CoroutineScope

/**
 * 保存新收到的消息
 */
internal class SessionDetailViewModelOnNewMessageClosure1x1(
    private val viewModel: SessionDetailViewModel,
    private val newMessages: List<MessageItem>,
    private val sessionInfo: SessionInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            messageDao.addMessages(newMessages.map {
                // Every item gets the session id from sessionInfo, whatever the item holds.
                SessionMessageMapper.toChatMessage(it, sessionInfo.sessionId)
            })
        }
    }
}
