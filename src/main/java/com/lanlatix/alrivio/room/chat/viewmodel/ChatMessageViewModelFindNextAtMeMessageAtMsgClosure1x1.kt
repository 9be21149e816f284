/*
 * Chooses which @me message to point at next. It first takes the last mentioning message in the
 * newly added list that is newer than the current @me. Failing that, it keeps the current one if
 * it is unread and the manager still finds it. Otherwise it asks the manager's findMessage with
 * the same newer-than filter.
 */
package com.lanlatix.alrivio.room.chat.viewmodel

import chatmodel.AtMeContent
import message.ChatMessage
import com.lanlatix.alrivio.room.chat.manager.AtMeMessageState
import com.lanlatix.alrivio.room.chat.manager.getChatMessageManager
import kotlinx.coroutines.CoroutineScope

internal class ChatMessageViewModelFindNextAtMeMessageAtMsgClosure1x1(
    private val addMsgList: List<ChatMessage>?,
    private val nowAtMe: AtMeMessageState?
) : suspend (CoroutineScope) -> ChatMessage? {
    override suspend fun invoke(scope: CoroutineScope): ChatMessage? {
        val atMeMessage = addMsgList?.lastOrNull { msg ->
            val content = msg.content as? AtMeContent ?: return@lastOrNull false
            // A message with a ts at or below the current @me's ts is skipped. With a current ts
            // of 100, ts 100 is skipped and ts 101 qualifies.
            if (nowAtMe != null && nowAtMe.message.ts >= msg.ts) return@lastOrNull false
            content.isAtMe
        }
        if (atMeMessage != null) {
            return atMeMessage
        }
        val nowAtMe = nowAtMe
        return if (nowAtMe == null || nowAtMe.isRead ||
            getChatMessageManager().findMessage { msg -> msg == nowAtMe.message } == null
        ) {
            // The current @me message is read or gone: look for the next unread one after it
            getChatMessageManager().findMessage { msg ->
                val content = msg.content as? AtMeContent ?: return@findMessage false
                if (nowAtMe != null && nowAtMe.message.ts >= msg.ts) return@findMessage false
                content.isAtMe
            }
        } else {
            nowAtMe.message
        }
    }
}
