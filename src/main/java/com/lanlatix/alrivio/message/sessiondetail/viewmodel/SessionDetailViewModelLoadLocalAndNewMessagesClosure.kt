/*
 * Loads one peer's chat into the view model's message list and reports the outcome through
 * liveData. Without stored session info, or when its last message is empty, it only loads history.
 * Otherwise it reads local messages on the IO dispatcher, then pulls messages in the session's seq
 * range from the server, sorts and adds them, caches them in the database, loads history only
 * while fewer than 20 messages are listed, works out a scroll position and saves the session info.
 * Every path calls notifyMessagesChanged before liveData.send.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.message.datasource.MessageTextExtractor
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.message.sessiondetail.PullNewMessagesReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.log2.Logger2 as Logger
import chat.MessageItem
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import kotlin.math.max

/**
 * 加载本地消息并拉取新消息
 * 本地没有会话时，只向上拉取历史消息
 * */
internal class SessionDetailViewModelLoadLocalAndNewMessagesClosure(
    private val toUid: Long,
    private val viewModel: SessionDetailViewModel,
    private val liveData: LiveData<Pair<Resource<Pair<Int/*未读消息应该高亮的消息位置*/, List<MessageItem>/*新消息*/>>, Resource<List<MessageItem>/*远端会话消息记录*/>>>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs the whole load: local messages first, then new messages pulled from the server, then
     * history only while fewer than 20 messages are listed. Exactly one value is sent to liveData
     * on every path.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val sessionInfo = messageManager.getSessionInfo(toUid) ?: run {
            // finishWithHistory sends the result itself, so the return right after it keeps a
            // second send from happening.
            finishWithHistory()
            return
        }
        val sessionId = sessionInfo.sessionId
        // A session without a last message only pulls history, as when there is no session.
        sessionInfo.lastMessage.ifEmpty { null } ?: run {
            finishWithHistory()
            return
        }

        // 在后台线程读取本地消息
        val localMessages = withContext(
            Dispatcher.IO,
            SessionDetailViewModelLoadLocalAndNewMessagesLocalMessagesClosure1x1(viewModel, sessionId, sessionInfo)
        )

        Logger.info(
            "tag_message_detail",
            "loadLocalAndNewMessages, sessionInfo:$sessionInfo, localMessages:$localMessages"
        )

        // Each converted item is kept only when addMessageAfter accepts it; rejected items never
        // reach messages.
        viewModel.messages.addAll(localMessages
            // 需要验证所有的消息是否能被添加到列表中，出现多次添加的情况
            .map { MessageTextExtractor.toMessageItem(it) }
            .filter {
                viewModel.addMessageAfter(sessionId, it)
            }
        )
        // 拉取最后一条消息之后的新消息
        val newMessagesReq =
            PullNewMessagesReq(sessionId, sessionInfo.startSeq, sessionInfo.endSeq)
        // The request covers the stored startSeq to endSeq range of the session.
        val newMessagesResource = viewModel.messageHttpService.pullNewMessages(newMessagesReq)
        // On failure the history load is still tried, and the failure itself goes in the first
        // slot of the sent pair.
        if (newMessagesResource is Resource.Failure) {
            Logger.error(
                "tag_message_detail",
                "loadLocalAndNewMessages failed, sessionInfo:$sessionInfo, newMessagesReq:$newMessagesReq",
                newMessagesResource
            )

            // 新消息处理失败，尝试拉去远端消息
            val suspendLoadHistoryResult = if (viewModel.messages.size < 20) {
                viewModel.suspendLoadHistoryMessages()
            } else {
                Resource.Failure(ErrorInfo())
            }

            viewModel.notifyMessagesChanged()

            with(viewModel) {
                liveData.send(
                    Pair(
                        newMessagesResource,
                        suspendLoadHistoryResult
                    )
                )
            }

            return
        } else {
            // data.data is the payload of the success body; when it is null the load ends as if
            // there were no session.
            val newMessages = (newMessagesResource as Resource.Success).data.data
            if (newMessages == null) {
                Logger.info(
                    "tag_message_detail",
                    "loadLocalAndNewMessages, data is null, sessionInfo:$sessionInfo, newMessagesReq:$newMessagesReq",
                )
                finishWithHistory()
                return
            }

            val messageRes = newMessages.listData
            val newMessageList = messageRes.messages

            // 新消息为空时，向上拉取历史消息
            if (newMessageList.isNullOrEmpty()) {
                Logger.info(
                    "tag_message_detail",
                    "loadLocalAndNewMessages, messages is null, sessionInfo:$sessionInfo, newMessagesReq:$newMessagesReq",
                )

                finishWithHistory()
                return
            }

            // 找到列表中已经存在的最新一条消息
            var offsetPos = viewModel.messages.size - 1

            // 移除列表中已经存在这条消息
            val messageList = newMessageList.sortedWith(MessageTimeComparator<MessageItem>())
            // offsetPos was read before this add, so it still points at the last message that was
            // listed before, or is -1 when the list was empty; with 5 local messages it is 4. The
            // pulled messages are sorted by MessageTimeComparator first, so accepted ones are
            // appended in time order.
            viewModel.messages.addAll(
                messageList.filter {
                    viewModel.addMessageAfter(sessionId, it)
                }
            )

            Logger.info(
                "tag_message_detail",
                "loadLocalAndNewMessages, newMessages:$messageList",
            )

            // 缓存到数据库
            withContext(
                Dispatcher.IO,
                SessionDetailViewModelLoadLocalAndNewMessagesClosure1x7(viewModel, messageList, sessionId)
            )

            val suspendLoadHistoryResult = if (viewModel.messages.size < 20) {
                viewModel.suspendLoadHistoryMessages()
            } else {
                Resource.Failure(ErrorInfo())
            }

            // 如果列表系消息不为空且列表中已经存在时，
            // 将定位位置移动到未读消息栏上
            val unReadPos =
                viewModel.messages.indexOfFirst {
                    // The last message must match on both id and seq to count as the unread
                    // marker.
                    it.id == sessionInfo.lastMsgId && it.seq == sessionInfo.lastMsgSeq
                }
            // Example: a marker at index 7 gives 7; no marker and an empty list before the pull
            // (-1) gives the new last index; otherwise the previous last index is kept.
            offsetPos = if (unReadPos < 0) {
                // 如果列表为空时，列表定位位置设置到列表的末尾
                // 否则将定住到之前的消息位置
                if (offsetPos < 0) {
                    viewModel.messages.size - 1
                } else {
                    offsetPos
                }
            } else {
                unReadPos
            }

            Logger.info(
                "tag_message_detail",
                "loadLocalAndNewMessages, offsetPos:$offsetPos",
            )

            // 将最后一条消息给到会话列表
            messageManager.saveSessionInfo(messageRes.buildSessionInfo(toUid))

            // 高亮定位到未读消息上
            viewModel.notifyMessagesChanged()

            with(viewModel) {
                // messageList is the full sorted pull, so it can include messages that
                // addMessageAfter rejected from the list.
                liveData.send(
                    Pair(
                        Resource.Success(Pair(offsetPos, messageList)),
                        suspendLoadHistoryResult
                    )
                )
            }
        }
    }

    /**
     * Shared ending for the paths with no new messages: it loads history under the same 20-message
     * rule, notifies, and sends Success with an empty new-message list. The offset is the last
     * index, clamped to 0: an empty list gives max(-1, 0) = 0 and 8 messages give 7.
     */
    private suspend fun finishWithHistory() {
        // 向上拉取历史消息
        val suspendLoadHistoryResult = if (viewModel.messages.size < 20) {
            viewModel.suspendLoadHistoryMessages()
        } else {
            Resource.Failure(ErrorInfo())
        }

        viewModel.notifyMessagesChanged()

        val offset = max(viewModel.messages.size - 1, 0)
        with(viewModel) {
            liveData.send(
                Pair(Resource.Success(Pair(offset, emptyList<MessageItem>())), suspendLoadHistoryResult)
            )
        }
    }
}
