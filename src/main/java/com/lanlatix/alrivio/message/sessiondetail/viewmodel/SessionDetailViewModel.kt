/*
 * Keeps one chat session's message list for the screen and updates it from local storage, the HTTP
 * message service and pushed notifications. The list `messages` holds items oldest first. History
 * pages are inserted at index 0 and new or sent messages are appended at the end. `messageKeys`
 * records every accepted item so that the same message is never added twice. Results reach the UI
 * through LiveData: the whole list after each change, plus per-call results and a per-send
 * outcome. `sessionId` must be set, by `loadNewMessagesForSession` or `loadLocalAndNewMessages`,
 * before loading or sending, because every query and request is keyed on it.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import chat.MessageItem
import chat.content.PictureCheckReq
import chat.ProfileMessage
import chat.SessionInfo
import chat.SessionUtils
import chat.HintItem
import com.google.gson.JsonObject
import com.lanlatix.frame.network.ProtocolNotify
import callback.MessageCallback
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.imageselect.util.compressImage
import com.lanlatix.frame.imageselect.util.compressVideo
import com.lanlatix.frame.imageselect.util.getVideoThumbnail
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.message.constant.MessageChatAIBusy
import com.lanlatix.alrivio.message.constant.MessageChatAISendFailed
import com.lanlatix.alrivio.message.constant.MessageChatAISendLimit
import com.lanlatix.alrivio.message.constant.MessageLevelLowLimitedError
import com.lanlatix.alrivio.message.constant.MessageSizeLimitedError
import com.lanlatix.alrivio.module.message.data.MessageType
import com.lanlatix.alrivio.message.datasource.MessageContent
import com.lanlatix.alrivio.message.datasource.MessageImageContent
import com.lanlatix.alrivio.message.datasource.MessageTextExtractor
import com.lanlatix.alrivio.message.datasource.MessageVideoContent
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.message.sessiondetail.PullMsgHistoryReq
import com.lanlatix.alrivio.message.sessiondetail.PullNewMessagesReq
import com.lanlatix.alrivio.message.sessiondetail.SendMessageReq
import com.lanlatix.alrivio.message.sessiondetail.SendMessageRes
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import app.settings.Result2 as Rlt
import common.fastLazy
import com.lanlatix.frame.oss.getIOssService
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log2.Logger2 as Logger
import java.io.File
import java.util.concurrent.atomic.AtomicReference

class SessionDetailViewModel: BaseViewModel(), MessageCallback {
    /**
     * Both services are built on first access through the given initializer objects, so
     * constructing the view model does not create them.
     */
    internal val messageDao by lazy(SessionDetailViewModelMessageDaoClosure2)
    internal val messageHttpService by lazy(SessionDetailViewModelMessageHttpServiceClosure2)

    /**
     * Exposed read-only through `getLevelChanged`; it is written only by `levelUpNotify`, through
     * `emit`.
     */
    private val levelChanged: LiveData<JsonObject> = MutableLiveData()

    /**
     * The user's level rose (URI_LEVEL_UP_NOTIFY); the chat looks at its level gates again.
     */
    private val levelUpNotify = object : ProtocolNotify<JsonObject> {
        override val uri = "URI_LEVEL_UP_NOTIFY"

        // Every payload on this uri is forwarded; nothing is filtered here.
        override fun shouldHandle(data: JsonObject): Boolean = true

        override fun handle(data: JsonObject) {
            emit(levelChanged, data)
        }
    }

    /**
     * Registration here is undone in `onCleared`. Without that pairing, a cleared view model would
     * still get message callbacks and level notifications.
     */
    init {
        messageManager.addMessageCallback(this)
        App.instance.networkService.registerNotify(levelUpNotify)
    }

    fun getLevelChanged(): LiveData<JsonObject> = levelChanged

    /**
     * Receives the full `messages` list each time `notifyMessagesChanged` runs, not a diff.
     */
    val messagesLiveData: LiveData<List<MessageItem>> = MutableLiveData()
    /**
     * The send helpers emit here once per send attempt, whether it succeeds or fails at
     * compressing, uploading, checking or the server call.
     */
    val singleMessageLiveData: LiveData<Rlt<MessageItem>> = MutableLiveData() // 单个消息发送
    val newMessagesLiveData: LiveData<List<MessageItem>> = MutableLiveData()
    val unreadCountLiveData: LiveData<Int> = MutableLiveData()

    /**
     * The order is kept by the time guards in `addMessageBefore` and `addMessageAfter`. Items
     * whose id is -1 are ignored when finding the first or last message.
     */
    internal val messages = mutableListOf<MessageItem>()
    /**
     * Keys come from `buildMessageKey`. Entries are added only when a message is accepted and are
     * never removed in this class.
     */
    private val messageKeys = hashMapOf<String, MessageItem>()
    /**
     * Stays 0 until a load entry point assigns it.
     */
    internal var sessionId: Long = 0L

    val chatAIBusyContent: String by fastLazy(SessionDetailViewModelChatAIBusyContentClosure2)

    /**
     * Each call returns a new LiveData that gets exactly one result from the launched coroutine.
     */
    fun getUserInfo(uid: Long): LiveData<Rlt<UserInfo>> {
        val liveData = MutableLiveData2<Rlt<UserInfo>>()
        scope().launch {
            val resource = messageManager.fetchUserInfo(uid)
            emit(liveData, resource)
        }
        return liveData
    }

    /**
     * Runs both lookups concurrently and waits for both. A failed lookup leaves its field unset
     * instead of failing the whole profile. `userInRoom` takes the map entry for `uid`, which is
     * null when the map lacks that key.
     */
    internal suspend fun getProfileMessage(uid: Long): ProfileMessage {
        val profile = ProfileMessage(uid)
        val userTags = scope().async(block = SessionDetailViewModelGetProfileMessageUserTagsDefClosure(uid))
        val userInRoom = scope().async(block = SessionDetailViewModelGetProfileMessageUserInRoomDefClosure(uid))
        val tagsResource = userTags.await()
        val inRoomResource = userInRoom.await()
        if (tagsResource is Rlt.Success) {
            profile.userTags = tagsResource.data
        }
        if (inRoomResource is Rlt.Success) {
            profile.userInRoom = inRoomResource.data[uid]
        }
        return profile
    }

    /**
     * Skips items with id -1, so inserted header or tip items do not act as the newest message.
     */
    private fun getLastMessage(): MessageItem? {
        return messages.lastOrNull { it.id != -1L }
    }

    /**
     * Skips items with id -1, so an inserted profile header does not set the lower bound for the
     * next history page.
     */
    private fun getFirstMessage(): MessageItem? {
        return messages.firstOrNull { it.id != -1L }
    }

    /**
     * Publishes the list before the page result, even when the load failed, so the UI list always
     * reflects any items inserted before the failure.
     */
    fun loadHistoryMessages(): LiveData<Rlt<List<MessageItem>>> {
        val liveData = MutableLiveData2<Rlt<List<MessageItem>>>()
        scope().launch {
            val resource = suspendLoadHistoryMessages()
            notifyMessagesChanged()
            emit(liveData, resource)
        }
        return liveData
    }

    /**
     * Loads one page older than the current first message. It reads local storage first and
     * returns if that fills a page of 20. Otherwise it pulls from the server, prepends the new
     * items and persists them. When the top is reached, it inserts the profile header at index 0.
     * With no session info there is no history: non-tip sessions get only the profile header, and
     * the method returns an empty success.
     */
    internal suspend fun suspendLoadHistoryMessages(): Rlt<List<MessageItem>> {
        val sessionInfo = messageManager.getSessionInfo(sessionId)
        if (sessionInfo == null) {
            if (!SessionUtils.isTipSession(sessionId)) {
                val profile = getProfileMessage(sessionId)
                this@SessionDetailViewModel.messages.add(0, profile)
            }
            return Rlt.Success(emptyList())
        }
        val dbSessionId = sessionInfo.sessionId
        val firstMessage = getFirstMessage()
        Logger.info("tag_message_detail", "loadHistoryMessages, firstMessage:$firstMessage")
        // Held in AtomicReference so the same holders can be passed into the IO closure and
        // updated again before the remote request.
        val startSeq = AtomicReference<Long?>(0L)
        val endSeq = AtomicReference<Long?>(0L)
        // Example for a group with a first message of seq 50 and id 900: endSeq becomes 49 and
        // startSeq 900. If seq is 0, endSeq would be -1, so the range becomes 899 to
        // Long.MAX_VALUE instead. A non-group session with id 900 gets 899 to 0.
        if (firstMessage != null) {
            if (SessionUtils.isGroupSession(dbSessionId)) {
                endSeq.set(firstMessage.seq - 1)
                if (endSeq.get()!! >= 0) {
                    startSeq.set(firstMessage.id)
                } else {
                    startSeq.set(firstMessage.id - 1)
                    endSeq.set(Long.MAX_VALUE)
                }
            } else {
                startSeq.set(firstMessage.id - 1)
                endSeq.set(0L)
            }
        } else {
            // With nothing loaded yet, the stored session range is the starting window.
            startSeq.set(sessionInfo.startSeq)
            endSeq.set(sessionInfo.endSeq)
        }
        val messageContents = withContext(
            Dispatcher.IO,
            SessionDetailViewModelSuspendLoadHistoryMessagesLocalMessagesClosure(this, dbSessionId, startSeq, endSeq)
        )
        // The returned page is the unfiltered local list, but only items that pass
        // `addMessageBefore` go into `messages`. Because `filter` runs before `addAll`, each item
        // is compared against the same first message.
        val localMessages = messageContents.map { MessageTextExtractor.toMessageItem(it) }
        this@SessionDetailViewModel.messages.addAll(0, localMessages.filter { addMessageBefore(dbSessionId, it) })
        // 本地数据满一页时直接返回
        if (messageContents.count() >= 20) {
            return Rlt.Success(localMessages)
        }
        // The local page may have moved the first message, so the remote range is computed again
        // from the new first item.
        val firstMessage2 = getFirstMessage()
        Logger.info("tag_message_detail", "loadHistoryMessages, firstMessage2:$firstMessage2")
        if (firstMessage2 != null) {
            if (SessionUtils.isGroupSession(dbSessionId)) {
                endSeq.set(firstMessage2.seq - 1)
                if (endSeq.get()!! >= 0) {
                    startSeq.set(firstMessage2.id)
                } else {
                    startSeq.set(firstMessage2.id - 1)
                    endSeq.set(Long.MAX_VALUE)
                }
            } else {
                startSeq.set(firstMessage2.id - 1)
                endSeq.set(0L)
            }
        }
        // The `!!` cannot fail here, because the holders are only ever set to non-null values
        // above.
        val msgHistoryReq = PullMsgHistoryReq(dbSessionId, startSeq.get()!!, endSeq.get()!!)
        val historyResource = messageHttpService.pullHistoryMessages(msgHistoryReq)
        if (historyResource is Rlt.Failure) {
            Logger.logRlt("tag_message_detail", "loadHistoryMessages failed, msgHistoryReq:$msgHistoryReq", historyResource)
            // 已经是最上面了，不能再加载更多数据
            if (historyResource.error.serverCode == ServerCode.MESSAGE_NO_MORE_NEW.code) {
                // The profile header is added only when the stored session id matches the current
                // `sessionId` according to `SessionUtils.isSameSession`.
                if (SessionUtils.isSameSession(dbSessionId, sessionId)) {
                    val profile = getProfileMessage(sessionId)
                    this@SessionDetailViewModel.messages.add(0, profile)
                }
                return Rlt.Success(emptyList())
            }
            return historyResource
        }
        val data = (historyResource as Rlt.Success).data.data
        // A successful response with no body or no messages counts as reaching the top, and gets
        // the same header-and-empty result as the no-more code.
        if (data == null) {
            Logger.info("tag_message_detail", "loadHistoryMessages, data is null, sessionInfo:$sessionInfo, msgHistoryReq:$msgHistoryReq")
            if (SessionUtils.isSameSession(dbSessionId, sessionId)) {
                val profile = getProfileMessage(sessionId)
                this@SessionDetailViewModel.messages.add(0, profile)
            }
            return Rlt.Success(emptyList())
        }
        val historyMessages = data.messages
        if (historyMessages.isNullOrEmpty()) {
            Logger.info("tag_message_detail", "loadHistoryMessages, historyMessages is null, sessionInfo:$sessionInfo, msgHistoryReq:$msgHistoryReq")
            if (SessionUtils.isSameSession(dbSessionId, sessionId)) {
                val profile = getProfileMessage(sessionId)
                this@SessionDetailViewModel.messages.add(0, profile)
            }
            return Rlt.Success(emptyList())
        }
        // Sorted with `MessageTimeComparator` before the insert so the prepended block keeps its
        // own order. The in-memory insert happens before the IO persistence.
        val sortedHistoryMessages = historyMessages.sortedWith(MessageTimeComparator())
        messages.addAll(0, sortedHistoryMessages.filter { addMessageBefore(dbSessionId, it) })
        withContext(
            Dispatcher.IO,
            SessionDetailViewModelSuspendLoadHistoryMessagesClosure4(this, sortedHistoryMessages, dbSessionId)
        )
        // A full page of 20 means more history may exist. A shorter page means the top was
        // reached, so the profile header goes above it.
        if (sortedHistoryMessages.count() >= 20) {
            return Rlt.Success(sortedHistoryMessages)
        }
        if (SessionUtils.isSameSession(dbSessionId, sessionId)) {
            val profile = getProfileMessage(sessionId)
            this@SessionDetailViewModel.messages.add(0, profile)
        }
        return Rlt.Success(sortedHistoryMessages)
    }

    fun loadNewMessagesForSession(sessionId: Long): LiveData<Rlt<List<MessageItem>>> {
        // Sets the current session before loading, because `loadNewMessages` reads `sessionId`.
        this.sessionId = sessionId
        return loadNewMessages()
    }

    fun loadLocalAndNewMessages(sessionId: Long): LiveData<Pair<Rlt<Pair<Int, List<MessageItem>>>, Rlt<List<MessageItem>>>> {
        // Assigns `sessionId` before launching, so the closure and any later calls see the new
        // session.
        this.sessionId = sessionId
        val liveData = MutableLiveData2<Pair<Rlt<Pair<Int, List<MessageItem>>>, Rlt<List<MessageItem>>>>()
        scope().launch(block = SessionDetailViewModelLoadLocalAndNewMessagesClosure(sessionId, this, liveData))
        return liveData
    }

    fun loadNewMessages(): LiveData<Rlt<List<MessageItem>>> {
        val liveData = MutableLiveData2<Rlt<List<MessageItem>>>()
        scope().launch {
            // With no session info the coroutine returns without emitting, so this LiveData never
            // produces a value.
            val sessionInfo = messageManager.getSessionInfo(sessionId) ?: return@launch
            val dbSessionId = sessionInfo.sessionId
            // Requests the range recorded in the stored session info for the current session.
            val newMessagesReq = PullNewMessagesReq(dbSessionId, sessionInfo.startSeq, sessionInfo.endSeq)
            val newMessagesResource = messageHttpService.pullNewMessages(newMessagesReq)
            if (newMessagesResource is Rlt.Failure) {
                Logger.logRlt("tag_message_detail", "loadNewMessages failed, newMessagesReq:$newMessagesReq", newMessagesResource)
                emit(liveData, newMessagesResource)
                return@launch
            }
            val data = (newMessagesResource as Rlt.Success).data.data
            if (data == null) {
                Logger.info("tag_message_detail", "loadNewMessages, data is null, sessionInfo:$sessionInfo, newMessagesReq:$newMessagesReq")
                emit(liveData, Rlt.Success(emptyList<MessageItem>()))
                return@launch
            }
            val listData = data.listData
            val messages = listData.messages
            if (messages.isNullOrEmpty()) {
                Logger.info("tag_message_detail", "loadNewMessages, messages is null, sessionInfo:$sessionInfo, newMessagesReq:$newMessagesReq")
                emit(liveData, Rlt.Success(emptyList<MessageItem>()))
                return@launch
            }
            val sortedMessages = messages.sortedWith(MessageTimeComparator())
            // Appends only items that pass `addMessageAfter`. Every item is compared with the last
            // message as it stood before this append.
            this@SessionDetailViewModel.messages.addAll(sortedMessages.filter { addMessageAfter(dbSessionId, it) })
            withContext(
                Dispatcher.IO,
                SessionDetailViewModelLoadNewMessagesClosure1x2(this@SessionDetailViewModel, sortedMessages, sessionInfo)
            )
            // The session info from the response is saved only after the IO step has run.
            messageManager.saveSessionInfo(listData.buildSessionInfo(sessionId))
            notifyMessagesChanged()
            emit(liveData, Rlt.Success(sortedMessages))
        }
        return liveData
    }

    internal fun removeTipMessage() {
        // The tip logic applies only when `sessionId` is exactly 998; for every other session this
        // returns at once.
        val isShowTip = sessionId == 998L
        if (!isShowTip) {
            return
        }
        // Removes only the first item with id -1000. Callers must still call
        // `notifyMessagesChanged` to publish the change.
        val index = messages.indexOfFirst { it.id == -1000L }
        if (index != -1) {
            messages.removeAt(index)
        }
    }

    internal fun addTipMessageIfAbsent() {
        val isShowTip = sessionId == 998L
        if (!isShowTip) {
            return
        }
        // Returns without adding anything when an item with id -1000 is already in the list.
        val index = messages.indexOfFirst { it.id == -1000L }
        if (index != -1) {
            return
        }
        messages.add(HintItem(998L))
    }

    /**
     * For session 998 only, appends the sent text as an AI text item and then a tip with
     * `chatAIBusyContent`, and publishes the list. For other sessions it does nothing.
     */
    private fun addChatAIBusyTip(messageContent: String) {
        val isShowTip = sessionId == 998L
        if (!isShowTip) {
            return
        }
        messages.add(MessageItem.fromAiText(messageContent))
        messages.add(MessageItem.fromTip(chatAIBusyContent))
        notifyMessagesChanged()
    }

    /**
     * Must be called after each change to `messages` that the UI should see. Changing the list
     * alone does not notify observers.
     */
    internal fun notifyMessagesChanged() {
        emit(messagesLiveData, messages)
    }

    /**
     * 重新发送消息
     */
    fun resendMessage(content: MessageItem, sessionType: Int) {
        scope().launch(block = SessionDetailViewModelResendMessageClosure(content, this, sessionType))
    }

    /**
     * Text, image and video go to their send helpers. Any other type fails at once with
     * `CommonDataNullError`, without a network call and without emitting on
     * `singleMessageLiveData`.
     */
    fun sendMessage(content: String, fromScene: Int, type: MessageType): LiveData<Rlt<Any>> {
        val liveData = MutableLiveData2<Rlt<Any>>()
        scope().launch {
            val resource = when (type) {
                MessageType.TEXT -> sendTextMessage(content, fromScene)
                MessageType.IMAGE -> sendImageMessage(content, fromScene)
                MessageType.VIDEO -> sendVideoMessage(content, fromScene)
                else -> Rlt.Failure(CommonDataNullError())
            }
            emit(liveData, resource)
        }
        return liveData
    }


    internal suspend fun sendTextMessage(message: String, sessionType: Int): Rlt<Any> {
        val messageContent = MessageContent(MessageType.TEXT.type, message) // 文本消息不压缩
        return sendMessageData(messageContent, sessionType)
    }

    /**
     * Serializes the content and sends it for the current session. On success the returned
     * messages are appended, persisted and published, and the first returned item is the result.
     * Server error codes choose how the list and `singleMessageLiveData` are updated. A
     * serialization that yields null or an empty string fails before any request.
     */
    internal suspend fun sendMessageData(messageContent: MessageContent, sessionType: Int): Rlt<Any> {
        val messageData = toJson(messageContent)
        if (messageData.isNullOrEmpty()) {
            val resource = Rlt.Failure(CommonDataNullError())
            emit(singleMessageLiveData, resource)
            return resource
        }
        val sessionInfo = messageManager.getSessionInfo(sessionId)
        // With no stored session info, the request carries startSeq 0.
        val startSeq = sessionInfo?.startSeq ?: 0L

        val sendReq = SendMessageReq(sessionId, messageData, startSeq, sessionType)
        val sendReponse = messageHttpService.sendMessage(sendReq)
        Logger.logRlt("tag_message_detail", "sendMessage, sessionInfo:$sessionInfo, sendReq:$sendReq", sendReponse)
        if (sendReponse !is Rlt.Success) {
            sendReponse as Rlt.Failure
            // Branches without a `return` fall through to `return sendReponse`, so the caller gets
            // the raw failure.
            when (sendReponse.error.serverCode) {
                // 陌生人消息发送超限
                ServerCode.MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND.code -> {
                    // Shows the unsent text locally under the current user's uid, followed by a
                    // tip item built from `MessageContent(-1)` with sender 0. A null serialization
                    // of the tip becomes "".
                    messages.add(MessageItem.create(messageData, ProfileManager.getMyUid()))
                    val tipMessage = toJson(MessageContent(-1)) ?: ""
                    messages.add(MessageItem.create(tipMessage, 0L))
                    notifyMessagesChanged()
                    emit(singleMessageLiveData, sendReponse)
                }
                ServerCode.MESSAGE_UN_FOLLOW_YOU_CAN_SEND.code -> {
                    // The failure carries a `SendMessageRes`. It is handled like a success, with
                    // an extra tip item, and the method returns a success result. The local
                    // `messages` here is the server list; the field is reached through
                    // `this@SessionDetailViewModel`.
                    val data = sendReponse.error.data as? SendMessageRes ?: let {
                        val resource = Rlt.Failure(CommonDataNullError())
                        emit(singleMessageLiveData, resource)
                        return resource
                    }
                    val listData = data.messageList
                    val messages = listData.messages
                    if (messages.isNullOrEmpty()) {
                        val resource = Rlt.Failure(CommonDataNullError())
                        emit(singleMessageLiveData, resource)
                        return resource
                    }
                    this@SessionDetailViewModel.messages.addAll(messages.filter { addMessageAfter(listData.sessionId, it) })
                    val tipMessage = toJson(MessageContent(-1)) ?: ""
                    this@SessionDetailViewModel.messages.add(MessageItem.create(tipMessage, 0L))
                    withContext(Dispatcher.IO, SessionDetailViewModelSendMessageClosure5(this, messages, listData))
                    messageManager.saveSessionInfo(listData.buildSessionInfo(sessionId))
                    notifyMessagesChanged()
                    // else, 消息能发出去,消息可以正常显示即可
                    val renderMessage = messages[0]
                    val resource = Rlt.Success(renderMessage)
                    emit(singleMessageLiveData, resource)
                    return resource
                }
                ServerCode.FUNCTION_BLOCK.code -> {
                    val resource = Rlt.Failure(sendReponse.error)
                    emit(singleMessageLiveData, resource)
                    return resource
                }
                ServerCode.MESSAGE_LOW_LEVEL_YOU_LIMIT_SEND.code -> {
                    val data = sendReponse.error.data as? SendMessageRes
                    // When the error carries no `SendMessageRes`, the reported level defaults to
                    // 2.
                    val level = data?.level ?: 2
                    val resource = Rlt.Failure(MessageLevelLowLimitedError(level))
                    emit(singleMessageLiveData, resource)
                    return resource
                }
                ServerCode.HAS_INCOMPLETE_CHATGPT_MSG.code -> {
                    val resource = Rlt.Failure(MessageChatAIBusy())
                    emit(singleMessageLiveData, resource) // 聊天AI忙线
                    // The failure is emitted first; then, for session 998 only, the text and a
                    // busy tip are appended and published.
                    addChatAIBusyTip(messageData)
                    return resource
                }
                ServerCode.SEND_CHATGPT_MSG_FAILED.code -> {
                    val resource = Rlt.Failure(MessageChatAISendFailed())
                    emit(singleMessageLiveData, resource) // 聊天AI发送失败
                    return resource
                }
                ServerCode.SEND_CHAT_AI_MSG_LIMIT.code -> {
                    val resource = Rlt.Failure(MessageChatAISendLimit())
                    emit(singleMessageLiveData, resource) // 聊天AI回复超限
                    return resource
                }
                ServerCode.FUNCTION_LIMIT_FOR_SENSITIVE_WORD.code -> {
                    // Only forwards the failure; nothing is added to the list.
                    emit(singleMessageLiveData, sendReponse)
                }
                else -> {
                    // For any other failure code, the text is still shown locally under the
                    // current user's uid before the error is emitted.
                    messages.add(MessageItem.create(messageData, ProfileManager.getMyUid()))
                    notifyMessagesChanged()
                    emit(singleMessageLiveData, sendReponse)
                }
            }
            return sendReponse
        }
        // A success with no body is turned into `CommonDataNullError`, so callers never get a
        // success without a message.
        val data = sendReponse.data.data ?: let {
            Logger.error("tag_message_detail", "sendMessage, data is null, sessionInfo:$sessionInfo, sendReq:$sendReq")
            val resource = Rlt.Failure(CommonDataNullError())
            emit(singleMessageLiveData, resource)
            return resource
        }
        val listData = data.messageList
        val messages = listData.messages
        if (messages.isNullOrEmpty()) {
            Logger.error("tag_message_detail", "sendMessage, messages is null, sessionInfo:$sessionInfo, sendReq:$sendReq")
            val resource = Rlt.Failure(CommonDataNullError())
            emit(singleMessageLiveData, resource)
            return resource
        }
        this@SessionDetailViewModel.messages.addAll(messages.filter { addMessageAfter(listData.sessionId, it) })
        withContext(Dispatcher.IO, SessionDetailViewModelSendMessageClosure3(this, messages, listData))
        messageManager.saveSessionInfo(listData.buildSessionInfo(sessionId))
        // After a successful send in a tip session, the hint is added when missing, before the
        // list is published.
        if (SessionUtils.isTipSession(sessionId)) {
            addTipMessageIfAbsent()
        }
        notifyMessagesChanged()
        // else, 消息能发出去,消息可以正常显示即可
        val renderMessage = messages[0]
        val resource = Rlt.Success(renderMessage)
        emit(singleMessageLiveData, resource)
        return resource
    }

    internal suspend fun sendImageMessage(filePath: String, sessionType: Int): Rlt<Any> {
        // Steps run strictly in order: compress, upload, picture check, serialize, send. The first
        // failure is emitted on `singleMessageLiveData` and returned, and later steps are skipped.
        val compressResult = compressImage(filePath, 750, 1334, 500, 50)
        if (compressResult is Rlt.Failure) {
            Logger.errorRlt("tag_message_detail", "sendImageMessage, compress failed, filePath:$filePath", compressResult)
            emit(singleMessageLiveData, compressResult)
            return compressResult
        }
        val compressedImage = (compressResult as Rlt.Success).data
        val compressPath = compressedImage.path
        // 上传压缩文件
        val uploadRequest = UploadFile.LocalFile(
            compressPath,
            UploadFile.FileType.IMAGE,
            isPublic = true
        )
        // The compressed file is uploaded, not the original at `filePath`, and the upload is
        // marked public.
        val uploadResource = getIOssService().suspendUploadFile(uploadRequest)
        if (uploadResource is Rlt.Failure) {
            Logger.errorRlt("tag_message_detail", "sendImageMessage, upload failed, filePath:$filePath", uploadResource)
            emit(singleMessageLiveData, uploadResource)
            return uploadResource
        }
        val uploadUrl = (uploadResource as Rlt.Success).data

        // The uploaded URL must pass the picture check before any message is sent.
        val checkResponse = messageHttpService.checkPicture(PictureCheckReq(uploadUrl))
        if (checkResponse is Rlt.Failure) {
            Logger.errorRlt("tag_message_detail", "sendImageMessage, checkPicture failed, uploadedUrl:$uploadUrl", checkResponse)
            emit(singleMessageLiveData, checkResponse)
            // On a failed picture check the UI gets the check error, and the method returns the
            // same check error.
            return checkResponse
        }
        // Width and height come from the compressed image, matching the uploaded file.
        val imageContent = MessageImageContent(uploadUrl, compressedImage.width, compressedImage.height)
        val imageContentData = toJson(imageContent)
        if (imageContentData.isNullOrEmpty()) {
            val resource = Rlt.Failure(CommonDataNullError())
            emit(singleMessageLiveData, resource)
            return resource
        }
        // sendMessageData
        val messageContent = MessageContent(MessageType.IMAGE.type, imageContentData)
        return sendMessageData(messageContent, sessionType)
    }

    internal suspend fun sendVideoMessage(filePath: String, sessionType: Int): Rlt<Any> {
        // A size over 10240 KB is rejected before compression. For example, a 12000 KB file fails
        // with `MessageSizeLimitedError(10240)`, while exactly 10240 KB passes.
        val videoFile = FileUtils.getFileSizeKB(File(filePath))
        if (videoFile > 10240L) {
            Logger.info("tag_message_detail", "sendVideoMessage, file size limited, size:${videoFile}KB")
            val resource = Rlt.Failure(MessageSizeLimitedError(10240))
            emit(singleMessageLiveData, resource)
            return resource
        }
        val compressResult = compressVideo(filePath, 200)
        if (compressResult is Rlt.Failure) {
            Logger.errorRlt("tag_message_detail", "sendVideoMessage, compress failed, filePath:$filePath", compressResult)
            emit(singleMessageLiveData, compressResult)
            return compressResult
        }
        // The thumbnail is taken from the original file, not from the compressed one.
        val thumbnailResult = getVideoThumbnail(filePath)
        if (thumbnailResult is Rlt.Failure) {
            Logger.errorRlt("tag_message_detail", "sendVideoMessage, get video thumbnail, filePath:$filePath", thumbnailResult)
            emit(singleMessageLiveData, thumbnailResult)
            return thumbnailResult
        }
        val thumbnailFile = (thumbnailResult as Rlt.Success).data
        val compressedVideo = (compressResult as Rlt.Success).data
        val compressPath = compressedVideo.path
        // The two uploads run concurrently. Both are awaited before either result is checked, so
        // both finish before any cleanup.
        val uploadThumbTask = scope().async(block = SessionDetailViewModelSendVideoMessageVideoThumbnailDeferredClosure(thumbnailFile))
        val uploadVideoTask = scope().async(block = SessionDetailViewModelSendVideoMessageVideoDeferredClosure(compressPath))
        val uploadThumbResult = uploadThumbTask.await()
        val uploadVideoResult = uploadVideoTask.await()
        // 删除本地视频文件
        if (compressPath != filePath) {
            FileUtils.deleteFile(compressPath)
        }
        FileUtils.deleteFile(thumbnailFile)
        if (uploadThumbResult is Rlt.Failure) {
            Logger.errorRlt("tag_message_detail", "sendVideoMessage, upload thumbnail failed, filePath:$filePath", uploadThumbResult)
            emit(singleMessageLiveData, uploadThumbResult)
            return uploadThumbResult
        }
        if (uploadVideoResult is Rlt.Failure) {
            Logger.errorRlt("tag_message_detail", "sendVideoMessage, upload video failed, filePath:$filePath", uploadVideoResult)
            emit(singleMessageLiveData, uploadVideoResult)
            return uploadVideoResult
        }
        val uploadedThumbUrl = (uploadThumbResult as Rlt.Success).data
        val uploadedVideoUrl = (uploadVideoResult as Rlt.Success).data
        val videoContent = MessageVideoContent(
            uploadedThumbUrl, uploadedVideoUrl, compressedVideo.width, compressedVideo.height
        )
        val videoContentData = toJson(videoContent)
        if (videoContentData.isNullOrEmpty()) {
            val resource = Rlt.Failure(CommonDataNullError())
            emit(singleMessageLiveData, resource)
            return resource
        }
        // sendMessageData
        val messageContent = MessageContent(MessageType.VIDEO.type, videoContentData)
        return sendMessageData(messageContent, sessionType)
    }

    /**
     * Reacts only when the pushed session matches the stored info for the current `sessionId`;
     * pushes for other sessions are ignored. New messages are pulled for the pushed range. Unlike
     * `loadNewMessages`, the session info is saved before the IO step. The tip at id -1000 is
     * removed before the new items are appended, and the sorted batch is emitted on its own as
     * well.
     */
    override fun onNewMessage(sessionInfo: SessionInfo) {
        super.onNewMessage(sessionInfo)
        scope().launch {
            val localSession = messageManager.getSessionInfo(sessionId)
            if (sessionInfo.sessionId != localSession?.sessionId) {
                return@launch
            }
            val dbSessionId = sessionInfo.sessionId
            val newMessagesReq = PullNewMessagesReq(dbSessionId, sessionInfo.startSeq, sessionInfo.endSeq)
            val newMessagesResource = messageHttpService.pullNewMessages(newMessagesReq)
            if (newMessagesResource !is Rlt.Success) {
                Logger.logRlt("tag_message_detail", "onNewMessage, localSession:$localSession, sessionInfo:$sessionInfo", newMessagesResource)
                return@launch
            }
            val data = newMessagesResource.data.data
            if (data == null) {
                Logger.info("tag_message_detail", "onNewMessage, data is null, localSession:$localSession, sessionInfo:$sessionInfo")
                return@launch
            }
            val listData = data.listData
            val messages = listData.messages
            if (messages.isNullOrEmpty()) {
                Logger.info("tag_message_detail", "onNewMessage, messages is null, localSession:$localSession, sessionInfo:$sessionInfo")
                return@launch
            }
            messageManager.saveSessionInfo(listData.buildSessionInfo(sessionId))
            val sortedMessages = messages.sortedWith(MessageTimeComparator())
            withContext(
                Dispatcher.IO,
                SessionDetailViewModelOnNewMessageClosure1x1(this@SessionDetailViewModel, sortedMessages, sessionInfo)
            )
            // The hint is removed before appending, so for session 998 new messages do not land
            // below a stale hint.
            removeTipMessage()
            this@SessionDetailViewModel.messages.addAll(sortedMessages.filter { addMessageAfter(dbSessionId, it) })
            notifyMessagesChanged()
            emit(newMessagesLiveData, sortedMessages)
        }
    }

    /**
     * Forwards the total unread count unchanged.
     */
    override fun onTotalUnreadChanged(unreadCount: Int) {
        emit(unreadCountLiveData, unreadCount)
    }

    /**
     * Accepts a message for prepending only when its key is new and its time is not later than the
     * current first message. For example, with a first message at time 100, an item at 120 is
     * rejected and one at 100 is accepted. The key is recorded only when the message is accepted.
     */
    private fun addMessageBefore(sessionId: String, message: MessageItem): Boolean {
        val key = buildMessageKey(sessionId, message)
        if (messageKeys.contains(key)) {
            Logger.info("tag_message_detail", "addMessageBefore repeat, sessionId:$sessionId, message:$message")
            return false
        }
        val firstMessage = getFirstMessage()
        if (firstMessage != null && message.time > firstMessage.time) {
            Logger.info("tag_message_detail", "addMessageBefore time after, sessionId:$sessionId, message:$message, firstMessage:$firstMessage")
            return false
        }
        messageKeys[key] = message
        return true
    }

    /**
     * Mirror of `addMessageBefore` for appending. It rejects known keys and times earlier than the
     * current last message; an equal time is accepted.
     */
    internal fun addMessageAfter(sessionId: String, message: MessageItem): Boolean {
        val key = buildMessageKey(sessionId, message)
        if (messageKeys.contains(key)) {
            Logger.info("tag_message_detail", "addMessageAfter repeat, sessionId:$sessionId, message:$message")
            return false
        }
        val lastMessage = getLastMessage()
        if (lastMessage != null && message.time < lastMessage.time) {
            Logger.info("tag_message_detail", "addMessageAfter time before, sessionId:$sessionId, message:$message, lastMessage:$lastMessage")
            return false
        }
        messageKeys[key] = message
        return true
    }

    /**
     * Group sessions key on id and seq, for example id 5 and seq 12 give "5_12". Other sessions
     * key on id alone, giving "5".
     */
    private fun buildMessageKey(sessionId: String, message: MessageItem): String {
        return if (SessionUtils.isGroupSession(sessionId)) {
            "${message.id}_${message.seq}"
        } else {
            "${message.id}"
        }
    }

    /**
     * A failed query produces no emission. A null flag counts as false. When the flag is true, the
     * hint is added if missing and the list is published.
     */
    fun checkIsChatAIAskIncomplete(): LiveData<Rlt<Boolean>> {
        val liveData = MutableLiveData2<Rlt<Boolean>>()
        scope().launch {
            val resource = messageManager.isChatAIAskIncomplete()
            if (resource is Rlt.Success) {
                val hasIncomplete = resource.data.data ?: false
                if (hasIncomplete) {
                    addTipMessageIfAbsent()
                    notifyMessagesChanged()
                }
                emit(liveData, Rlt.Success(hasIncomplete))
            }
        }
        return liveData
    }

    /**
     * Undoes both registrations made in `init`, so this instance stops getting callbacks after it
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        messageManager.removeMessageCallback(this)
        App.instance.networkService.unregisterNotify(levelUpNotify)
    }
}
