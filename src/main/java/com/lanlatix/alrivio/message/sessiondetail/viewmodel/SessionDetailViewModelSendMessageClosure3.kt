/*
 * Suspending block that persists messages returned for a sent message. Each item is mapped to a
 * chat-message record keyed by the returned session's id, and the whole list goes to the DAO in
 * one addMessages call.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import chat.MessageItem
import com.lanlatix.alrivio.message.sessiondetail.MessageListData
import com.lanlatix.alrivio.message.sessiondetail.SessionMessageMapper
import kotlinx.coroutines.CoroutineScope

/**
 * 保存已发送的消息
 */
internal class SessionDetailViewModelSendMessageClosure3(
    private val viewModel: SessionDetailViewModel,
    private val messages: List<MessageItem>,
    private val session: MessageListData
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            messageDao.addMessages(messages.map {
                // The id comes from the response's MessageListData, not from any session id the
                // view model holds.
                SessionMessageMapper.toChatMessage(it, session.sessionId)
            })
        }
    }
}
