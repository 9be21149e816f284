package com.lanlatix.alrivio.message.manager

import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.MessageImageConfig
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.frame.data.json.fromJson
import callback.MessageCallback
import chat.MessageItem
import chat.SessionInfo
import com.google.gson.annotations.SerializedName
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import app.settings.Result2
import app.socket.Response
import messageapi.MessageHttpService
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The socket push of a private message to its receiver: the conversation and the stored message.
 */
data class PrivateMessageNotify(
    @SerializedName("sessionId")
    val sessionId: String = "",
    @SerializedName("message")
    val message: MessageItem? = null
)

/**
 * Keeps the conversations of the logged-in account by the other account's uid, hears pushed private messages
 * and tells the [MessageCallback]s.
 */
class MessageManager {
    private val sessions = ConcurrentHashMap<Long, SessionInfo>()
    private val callbacks = CopyOnWriteArrayList<MessageCallback>()
    private val messageHttpService by lazy { App.instance.networkService.createService(MessageHttpService::class.java) }

    private val privateMessageNotify = object : ProtocolNotify<PrivateMessageNotify> {
        override val uri = PRIVATE_MESSAGE_NOTIFY

        override fun shouldHandle(data: PrivateMessageNotify): Boolean {
            return data.message != null
        }

        override fun handle(data: PrivateMessageNotify) {
            val message = data.message ?: return
            val sender = message.uid
            // A conversation first heard of here starts from seq 0, so the pull fetches all of it; the pushed message
            // is its latest.
            val sessionInfo = sessions.getOrPut(sender) {
                SessionInfo(data.sessionId, sender, 0L, 0L, message.body, message.id, message.seq)
            }
            callbacks.forEach { it.onNewMessage(sessionInfo) }
        }
    }

    init {
        App.instance.networkService.registerNotify(privateMessageNotify)
    }

    fun getSessionInfo(uid: Long): SessionInfo? {
        return sessions[uid]
    }

    fun saveSessionInfo(sessionInfo: SessionInfo) {
        sessions[sessionInfo.userId] = sessionInfo
    }

    fun addMessageCallback(callback: MessageCallback) {
        callbacks.addIfAbsent(callback)
    }

    fun removeMessageCallback(callback: MessageCallback) {
        callbacks.remove(callback)
    }

    suspend fun fetchUserInfo(uid: Long): Result2<UserInfo> {
        return ProfileManager.getUserInfo(uid)
    }

    /**
     * Whether the AI has not answered the user's last question yet.
     */
    suspend fun isChatAIAskIncomplete(): Result2<Response<Boolean>> {
        return messageHttpService.isChatAIAskIncomplete()
    }

    /**
     * The user level from which images and videos may be sent (GLOBAL_MESSAGE_IMAGE_CONFIG); 0 while the config is not
     * loaded.
     */
    fun getMediaLevelLimit(): Int {
        return globalConfigManager.getConfigStrings(GlobalConfigType.GLOBAL_MESSAGE_IMAGE_CONFIG)?.firstOrNull()
            .fromJson(MessageImageConfig::class.java)?.level ?: 0
    }

    companion object {
        const val PRIVATE_MESSAGE_NOTIFY = "PRIVATE_MESSAGE_NOTIFY"
    }
}

val messageManager: MessageManager by lazy { MessageManager() }
