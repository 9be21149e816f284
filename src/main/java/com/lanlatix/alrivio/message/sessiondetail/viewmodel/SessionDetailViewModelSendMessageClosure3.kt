package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import cc.MessageItem
import com.lanlatix.alrivio.message.sessiondetail.MessageSession
import com.lanlatix.alrivio.message.sessiondetail.SessionMessageMapper
import kotlinx.coroutines.CoroutineScope

/**
 * 保存已发送的消息
 */
internal class SessionDetailViewModelSendMessageClosure3(
    private val viewModel: SessionDetailViewModel,
    private val messages: List<MessageItem>,
    private val session: MessageSession
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // Each sent message is stored under the session uid returned with the send, so all of
            // them join the same conversation in the database.
            messageDao.addMessages(messages.map {
                SessionMessageMapper.toChatMessage(it, session.sessionUid)
            })
        }
    }
}
