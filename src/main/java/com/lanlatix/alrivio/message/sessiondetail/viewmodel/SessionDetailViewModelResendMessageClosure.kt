/*
 * Resends a message, run as a suspending block against the view model. It marks the item as
 * sending, builds a request from the stored session's start sequence, and on success replaces the
 * local item with the messages the server returns. It then writes them to the DAO on the IO
 * dispatcher, saves the updated session info and notifies observers. Every failure path (a null
 * payload, an empty message list or a Failure result) sets status to 2, refreshes observers and
 * sends a Failure to singleMessageLiveData.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import chat.MessageItem
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.message.sessiondetail.SendMessageReq
import com.lanlatix.alrivio.message.sessiondetail.SessionMessageMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.settings.Result2 as Resource
import app.log2.Logger2 as Logger

/**
 * 重新发送消息
 */
internal class SessionDetailViewModelResendMessageClosure(
    private val content: MessageItem,
    private val viewModel: SessionDetailViewModel,
    private val fromScene: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // 设置为发送中
            content.status = 1
            // Observers are refreshed before the network call suspends, so the item shows its
            // sending state while the request is in flight.
            notifyMessagesChanged()

            val toUid = this.sessionId
            val sessionInfo = messageManager.getSessionInfo(toUid)
            // If no session info is stored for this id, the request's start sequence falls back to
            // 0.
            val timestamp = sessionInfo?.startSeq ?: 0L

            // 发送请求
            val sendReq = SendMessageReq(
                sessionId = toUid,
                messageData = content.body,
                startSeq = timestamp,
                sessionType = fromScene
            )
            val res = messageHttpService.sendMessage(sendReq)
            Logger.i("tag_message_detail", "resendMessage, toUid:$toUid, content:$content", res)
            when (res) {
                is Resource.Success -> {
                    val data = res.data.data
                    if (data == null) {
                        Logger.d("tag_message_detail", "resendMessage, data is null, sessionInfo:$sessionInfo, sendReq:$sendReq")
                        content.status = 2
                        notifyMessagesChanged()
                        singleMessageLiveData.send(Resource.Failure(CommonDataNullError()))
                        return
                    }
                    val session = data.messageList

                    val messages = session.messages
                    if (messages.isNullOrEmpty()) {
                        Logger.d("tag_message_detail", "resendMessage, messages is null, sessionInfo:$sessionInfo, sendReq:$sendReq")
                        content.status = 2
                        notifyMessagesChanged()
                        singleMessageLiveData.send(Resource.Failure(CommonDataNullError()))
                        return
                    }

                    // The original item is removed before the server's copies are appended, so the
                    // list does not hold both.
                    this.messages.remove(content)
                    // Only messages that pass addMessageAfter for the returned session id join the
                    // in-memory list, but all returned messages are written to the database below.
                    this.messages.addAll(messages.filter { addMessageAfter(session.sessionId, it) })
                    // The database write runs on the IO dispatcher and completes before the
                    // session is updated and observers are notified.
                    withContext(Dispatcher.IO) {
                        messageDao.addMessages(messages.map {
                            SessionMessageMapper.toChatMessage(it, session.sessionId)
                        })
                    }
                    // The session info is rebuilt from the response and keyed by the id the
                    // request was sent to.
                    messageManager.saveSessionInfo(session.buildSessionInfo(toUid))
                    notifyMessagesChanged()
                    // first() cannot throw here, because the empty case has already returned.
                    singleMessageLiveData.send(Resource.Success(messages.first()))
                }
                is Resource.Failure -> {
                    content.status = 2
                    notifyMessagesChanged()
                    val error = res.error
                    singleMessageLiveData.send(Resource.Failure(error))
                }
            }
        }
    }
}
