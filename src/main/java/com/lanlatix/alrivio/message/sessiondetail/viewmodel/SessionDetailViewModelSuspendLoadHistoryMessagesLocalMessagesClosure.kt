/*
 * Queries the local message DAO for one session's messages, using two read offsets that are read
 * from shared atomic references when the call runs rather than when the object is built.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import entity.SessionChatMessage
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * 根据已读偏移从本地读取会话消息
 */
internal class SessionDetailViewModelSuspendLoadHistoryMessagesLocalMessagesClosure(
    private val viewModel: SessionDetailViewModel,
    private val sessionId: String,
    private val sessionReadOffsetMessageId: AtomicReference<Long?>,
    private val sessionOfficial1V1ReadOffset: AtomicReference<Long?>
) : suspend (CoroutineScope) -> List<SessionChatMessage> {
    override suspend fun invoke(scope: CoroutineScope): List<SessionChatMessage> {
        // Both references must hold non-null values when this runs, or the !! operators throw
        // NullPointerException before the query starts.
        return viewModel.messageDao.queryMessages(
            sessionId,
            sessionReadOffsetMessageId.get()!!,
            sessionOfficial1V1ReadOffset.get()!!
        )
    }
}
