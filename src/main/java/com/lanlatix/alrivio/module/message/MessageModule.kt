/*
 * Singleton that implements IMessageService by forwarding each call to the service property
 * inherited from BaseDynamicModule. The base class is set up with IMessageService::class and the
 * feature name "message". createService builds an implementation that does no work: its getters
 * return null, its queries fail with AABModuleNotInitError, and its refresh returns at once. The
 * five synchronous getters call install() before they read service, while the four suspend queries
 * and refresh read service directly.
 */
package com.lanlatix.alrivio.module.message

import android.text.Spanned
import androidx.lifecycle.ViewModelStoreOwner
import chat.repository.ChatRepository
import chat.repository.ChatSender
import com.lanlatix.alrivio.message.match.viewmodel.ChatMatchViewModel2
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.room.countdown.RoomCountdownSource
import app.chat.match.ChatMatchConfig
import app.message2.MessageContent
import app.message2.UnreadActivityRewardInfo
import app.settings.Result2

/**
 * Facade for the dynamically delivered "message" feature; every call delegates to whatever service
 * service returns.
 */
object MessageModule : BaseDynamicModule<IMessageService>(IMessageService::class), IMessageService {

    override val featureName: String
        get() = "message"

    override fun createService(): IMessageService {
        // Callers get a value in place of an exception here: null from each getter and a
        // Result2.Failure from each suspend query.
        return object : IMessageService {
            override fun getSessionViewModel(owner: ViewModelStoreOwner): RoomCountdownSource? = null

            override fun getMessageViewModel(owner: ViewModelStoreOwner): ChatRepository? = null

            override fun getChatViewModel(owner: ViewModelStoreOwner): ChatSender? = null

            override fun getChatMatchViewModel(owner: ViewModelStoreOwner): ChatMatchViewModel2? = null

            override fun formatMessageContent(msgContent: MessageContent): Spanned? = null

            override suspend fun getSessionList(): Result2<UnreadActivityRewardInfo?> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override suspend fun getNoticeList(): Result2<ChatMatchConfig?> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override suspend fun getUnreadCount(): Result2<Int> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override suspend fun getBadgeCount(forceRefresh: Boolean): Result2<Int> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override fun refresh() {
            }

            /**
             * This implementation does not point on to any further provider.
             */
            override val service: IMessageService?
                get() = null
        }
    }

    override fun getSessionViewModel(owner: ViewModelStoreOwner): RoomCountdownSource?{
        // install() completes before service is read, so the getter delegates to whatever service
        // returns after installation.
        install()
        return service.getSessionViewModel(owner)
    }

    override fun getMessageViewModel(owner: ViewModelStoreOwner): ChatRepository?{
        install()
        return service.getMessageViewModel(owner)
    }

    override fun getChatViewModel(owner: ViewModelStoreOwner): ChatSender?{
        install()
        return service.getChatViewModel(owner)
    }

    override fun getChatMatchViewModel(owner: ViewModelStoreOwner): ChatMatchViewModel2? {
        install()
        return service.getChatMatchViewModel(owner)
    }

    override fun formatMessageContent(msgContent: MessageContent): Spanned?{
        install()
        return service.formatMessageContent(msgContent)
    }

    override suspend fun getSessionList(): Result2<UnreadActivityRewardInfo?> {
        // No install() call comes before this read, so the result depends on what service returns
        // at that moment.
        return service.getSessionList()
    }

    override suspend fun getNoticeList(): Result2<ChatMatchConfig?> {
        return service.getNoticeList()
    }

    override suspend fun getUnreadCount(): Result2<Int> {
        return service.getUnreadCount()
    }

    override suspend fun getBadgeCount(forceRefresh: Boolean): Result2<Int> {
        return service.getBadgeCount(forceRefresh)
    }

    override fun refresh(){
        // Returns Unit, so the return only forwards the call.
        return service.refresh()
    }
}
