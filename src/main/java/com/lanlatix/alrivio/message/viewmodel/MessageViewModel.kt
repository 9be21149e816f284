package com.lanlatix.alrivio.message.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.message2.CheckCustomerServiceReq
import app.message2.PullSessionListReq
import app.message2.SessionItemData
import app.settings.Result2
import callback.MessageCallback
import chat.SessionInfo
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.profile.ProfileManager
import app.log2.Logger2 as Logger
import kotlinx.coroutines.launch
import messageapi.MessageHttpService

/**
 * The conversation list of the logged-in account: the server's sessions, newest message first,
 * each with the other account's info; pulled again whenever a private message arrives.
 */
class MessageViewModel : BaseViewModel(), MessageCallback {
    private val messageHttpService by lazy { App.instance.networkService.createService(MessageHttpService::class.java) }

    private val sessionList: LiveData<List<SessionItemData>> = MutableLiveData()

    init {
        messageManager.addMessageCallback(this)
    }

    fun getSessionList(): LiveData<List<SessionItemData>> = sessionList

    fun refresh() {
        scope().launch {
            val known = sessionList.value.orEmpty().map { it.toSessionKey() }
            val resource = messageHttpService.pullSessionList(PullSessionListReq(known))
            if (resource !is Result2.Success) {
                Logger.logRlt("tag_message_list", "refresh failed", resource)
                return@launch
            }
            val sessions = resource.data.data?.localSessionInfo ?: return@launch
            // A conversation the device has not pulled yet is kept from seq 0 with its latest message, so opening
            // it pulls all of it.
            sessions.filter { messageManager.getSessionInfo(it.userId) == null }.forEach {
                val latest = it.latestSessionMessageInfo
                messageManager.saveSessionInfo(
                    SessionInfo(it.sessionId, it.userId, 0L, 0L, latest?.getMessageBody().orEmpty(), latest?.messageId ?: 0L, 0L)
                )
            }
            // Rows whose user info failed to load keep a null user and show no name.
            val users = ProfileManager.getUsersInfo(sessions.map { it.userId }.toSet())
            if (users is Result2.Success) {
                sessions.forEach { it.userInfo = users.data[it.userId] }
            }
            sessionList.send(sessions.sortedByDescending { it.latestMessageTime })
        }
    }

    /**
     * Which of [uids] are customer-service accounts; a failed request answers none.
     */
    fun checkCustomerService(uids: List<Long>): LiveData<Map<Long, Boolean>> {
        val result = MutableLiveData<Map<Long, Boolean>>()
        scope().launch {
            val resource = messageHttpService.checkCustomerService(CheckCustomerServiceReq(uids))
            if (resource !is Result2.Success) {
                Logger.logRlt("tag_message_list", "checkCustomerService failed", resource)
            }
            result.send((resource as? Result2.Success)?.data?.data.orEmpty())
        }
        return result
    }

    override fun onNewMessage(sessionInfo: SessionInfo) {
        refresh()
    }

    override fun onCleared() {
        super.onCleared()
        messageManager.removeMessageCallback(this)
    }
}
