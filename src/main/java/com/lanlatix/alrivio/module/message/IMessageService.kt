/*
 * Declares what the message feature offers: view-model getters bound to a ViewModelStoreOwner, a
 * formatter that turns MessageContent into Spanned text, suspend queries that return Result2
 * values, and refresh. Each getter and the formatter return nullable types. MessageModule
 * implements this interface and also forwards its calls to another implementation of it.
 */
package com.lanlatix.alrivio.module.message

import android.text.Spanned
import androidx.lifecycle.ViewModelStoreOwner
import chat.repository.ChatRepository
import chat.repository.ChatSender
import com.lanlatix.alrivio.message.match.viewmodel.ChatMatchViewModel2
import com.lanlatix.frame.base2.ServiceProvider
import app.room.countdown.RoomCountdownSource
import app.chat.match.ChatMatchConfig
import app.message2.MessageContent
import app.message2.UnreadActivityRewardInfo
import app.settings.Result2

interface IMessageService : ServiceProvider<IMessageService> {
    fun getSessionViewModel(owner: ViewModelStoreOwner): RoomCountdownSource?

    fun getMessageViewModel(owner: ViewModelStoreOwner): ChatRepository?

    fun getChatViewModel(owner: ViewModelStoreOwner): ChatSender?

    fun getChatMatchViewModel(owner: ViewModelStoreOwner): ChatMatchViewModel2?

    fun formatMessageContent(msgContent: MessageContent): Spanned?

    suspend fun getSessionList(): Result2<UnreadActivityRewardInfo?>

    suspend fun getNoticeList(): Result2<ChatMatchConfig?>

    suspend fun getUnreadCount(): Result2<Int>

    /**
     * MessageModule passes forceRefresh through unchanged.
     */
    suspend fun getBadgeCount(forceRefresh: Boolean): Result2<Int>

    fun refresh()
}
