package com.lanlatix.alrivio.message.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.message2.CheckCustomerServiceReq
import app.message2.CustomerInfo
import app.message2.MsgLatestResult
import app.message2.PullSessionListReq
import app.message2.SessionItemData
import app.settings.Result2
import callback.MessageCallback
import chat.SessionInfo
import chat.repository.ChatRepository
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.dot.NumDot
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.module.message.dot.getMessageDot
import com.lanlatix.alrivio.profile.ProfileManager
import app.log2.Logger2 as Logger
import kotlinx.coroutines.launch
import messageapi.MessageHttpService

/**
 * The conversation list of the logged-in account: the server's sessions, newest message first,
 * each with the other account's info; pulled again whenever a private message arrives. Each pull
 * sets the message dot (the home's Messages tab) to the unread messages of all conversations. It is
 * also the message module's view model (ChatRepository) for the room list and the Me tab.
 */
class MessageViewModel : BaseViewModel(), MessageCallback, ChatRepository {
    private val messageHttpService by lazy { App.instance.networkService.createService(MessageHttpService::class.java) }

    private val sessionList: LiveData<List<SessionItemData>> = MutableLiveData()
    private val latestMessages: LiveData<Result2<MsgLatestResult>> = MutableLiveData()
    private val customerService: LiveData<Result2<CustomerInfo>> = MutableLiveData()

    init {
        messageManager.addMessageCallback(this)
    }

    override fun getSessionList(): LiveData<List<SessionItemData>> = sessionList

    override fun refresh() {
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
            getMessageDot().show(NumDot(sessions.sumOf { it.unreadCount }))
        }
    }

    /** The room list shows its message entrance; a conversation is read only when it is opened. */
    override fun markShown() {
    }

    /** The latest message of each conversation with [uids], at most [limit] of them, from the sessions pulled last. */
    override fun getLatestMsgRecords(uids: List<Long>, limit: Int) {
        val latest = sessionList.value.orEmpty().filter { it.userId in uids }.mapNotNull { it.latestSessionMessageInfo }
        latestMessages.send(Result2.Success(MsgLatestResult(uids, latest.take(limit))))
    }

    override fun observeOperations(): LiveData<Result2<MsgLatestResult>> = latestMessages

    /** The account's customer service, asked anew; a failure when the server names none. */
    override fun observeMessages(): LiveData<Result2<CustomerInfo>> {
        scope().launch {
            val resource = messageHttpService.getCustomerService()
            val info = (resource as? Result2.Success)?.data?.data
            customerService.send(info?.let { Result2.Success(it) } ?: (resource as? Result2.Failure ?: Result2.Failure(CommonDataNullError())))
        }
        return customerService
    }

    /**
     * Whether each of [uids] is a customer-service account ([cs] true) or is not one ([cs] false); a failed request
     * answers none.
     */
    override fun checkCustomerService(uids: List<Long>, cs: Boolean): LiveData<Map<Long, Boolean>> {
        val result = MutableLiveData<Map<Long, Boolean>>()
        scope().launch {
            val resource = messageHttpService.checkCustomerService(CheckCustomerServiceReq(uids))
            if (resource !is Result2.Success) {
                Logger.logRlt("tag_message_list", "checkCustomerService failed", resource)
            }
            result.send((resource as? Result2.Success)?.data?.data.orEmpty().mapValues { it.value == cs })
        }
        return result
    }

    override fun onNewMessage(sessionInfo: SessionInfo) {
        refresh()
    }

    override fun clear() {
        sessionList.send(emptyList())
    }

    override fun release() {
        messageManager.removeMessageCallback(this)
    }

    override fun onCleared() {
        super.onCleared()
        release()
    }
}
