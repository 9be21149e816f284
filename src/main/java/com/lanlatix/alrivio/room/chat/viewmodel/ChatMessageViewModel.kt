/*
 * Connects the room chat screen to the shared chat message manager, server notifications, global
 * config and room HTTP calls, and exposes their results as LiveData and one-shot events. The init
 * block subscribes to three room notifications, the message manager and the say-hi config, and
 * onCleared undoes those registrations. Messages stay in the manager; this class re-emits the
 * manager's list on refresh and forwards single inserts as index and message pairs. The mention
 * state lives in atMeMessage and is mirrored into the manager's current member, so both must be
 * kept in step. Most room requests first resolve the room id through joinController, return a
 * fresh ResultLiveData per call and emit one result into it.
 */
package com.lanlatix.alrivio.room.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import chat.content.SayHiConfig
import chat.content.PictureCheckReq
import message.ChatMessage
import chat.content.ChatOperateReq
import chat.content.ChatOperateRes
import message.ChatTextContent
import chat.content.ChatStatusNotify
import message.UrlContent
import app.settings.Result2 as Rlt
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.parseJson
import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.ConfigChangeListener
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.room.chat.data.ChatOperate
import com.lanlatix.alrivio.room.chat.manager.AtMeMessageState
import com.lanlatix.alrivio.room.chat.manager.ChatMessageListener
import com.lanlatix.alrivio.room.chat.manager.getChatMessageManager
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import app.socket.Response as ApiResponse
import roomapi.RoomHttpApi
import roomapi.RoomSocketService
import roomdata.AdminPermission
import roomdata.AdminPermissionRequest
import roomdata.AdminPrivilegeNotify
import roomdata.ClearRoomChatRequest
import app.notify.LuckyNumberConfig
import roomdata.PkInitiateRequest
import roomdata.PkSwitchSetting
import roomstate.RoomFlowListener as RoomEventListener2
import controller.JoinController
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatMessageViewModel : BaseViewModel(),
    ChatMessageListener,
    RoomEventListener2,
    ConfigChangeListener {

    /**
     * Holds the whole message list, replaced from the manager's getMessages on each onChatRefresh
     * rather than patched.
     */
    private val messagesLiveData: LiveData<List<ChatMessage>> = MutableLiveData<List<ChatMessage>>()
    /**
     * One-shot event carrying the list position and the message for each insert reported by the
     * manager.
     */
    private val messageInsertEvent = EventLiveDataImpl<Pair<Int, ChatMessage>>()
    private val atMeMessageEvent = EventLiveDataImpl<AtMeMessageState?>()
    /**
     * Exposed read-only here; values are pushed through emit2, which the other LiveData fields
     * also rely on.
     */
    internal val sendResultLiveData: LiveData<Rlt<ApiResponse<Any>>> = MutableLiveData<Rlt<ApiResponse<Any>>>()
    private val unreadCountLiveData: LiveData<Rlt<Int>> = MutableLiveData<Rlt<Int>>()
    private val chatStatusLiveData: LiveData<Rlt<ChatOperateRes>> = MutableLiveData<Rlt<ChatOperateRes>>()
    private val chatVisibleLiveData: LiveData<Boolean> = MutableLiveData<Boolean>()
    private val adminPrivilegeLiveData: LiveData<Boolean> = MutableLiveData<Boolean>()
    private val luckyNumberConfigLiveData = MutableLiveData<LuckyNumberConfig>()

    internal val roomSocketService: RoomSocketService by lazy(ChatMessageViewModelRoomSocketServiceClosure2)
    internal val roomHttpService: RoomHttpApi by lazy(ChatMessageViewModelRoomHttpServiceClosure2)
    internal val joinController: JoinController<RoomEventListener2> by lazy(ChatMessageViewModelJoinControllerClosure2)
    /**
     * Cached mention state; on the first search it is filled from the manager's current member,
     * and it is null when no mention is tracked.
     */
    internal var atMeMessage: AtMeMessageState? = null

    /**
     * Stays null until the say-hi config arrives with a non-empty first string.
     */
    private var chatConfig: SayHiConfig? = null

    private val textManageListener: ProtocolNotify<ChatStatusNotify> =
        object : ProtocolNotify<ChatStatusNotify> {
            override val uri: String = "TEXT_MANAGE_NOTIFY"

            override fun shouldHandle(data: ChatStatusNotify): Boolean {
                // Notifications for other rooms are filtered out here, so handle only sees the
                // current room.
                return joinController.currentRoomId == data.roomId
            }

            override fun handle(data: ChatStatusNotify) {
            }
        }

    /**
     * A clear request for the joined room only emits true to the chat-visible LiveData; the
     * request itself is not otherwise read.
     */
    private val clearTextListener: ProtocolNotify<ClearRoomChatRequest> =
        object : ProtocolNotify<ClearRoomChatRequest> {
            override val uri: String = "URI_CLEAR_TEXT_REQUEST"

            override fun shouldHandle(data: ClearRoomChatRequest): Boolean {
                return getRoomService().getJoinController().currentRoomId == data.roomId
            }

            override fun handle(data: ClearRoomChatRequest) {
                // 清空文本提示
                emit2(getChatVisibleLiveData(), true)
            }
        }

    /**
     * Any privilege notify for the joined room emits true as a signal; no field of the notify
     * besides roomId is read.
     */
    private val adminPrivilegeListener: ProtocolNotify<AdminPrivilegeNotify> =
        object : ProtocolNotify<AdminPrivilegeNotify> {
            override val uri: String = "ADMIN_ROOM_PRIVILEGE_NOTIFY"

            override fun shouldHandle(data: AdminPrivilegeNotify): Boolean {
                return getRoomService().getJoinController().currentRoomId == data.roomId
            }

            override fun handle(data: AdminPrivilegeNotify) {
                // 房间管理变更(房管)
                emit2(getAdminPrivilegeLiveData(), true)
            }
        }

    init {
        // Attaching before the broadcast subscriptions lets the room id checks in the listeners'
        // shouldHandle read the joined room.
        joinController.unregisterListener(this)
        App.instance.networkService.registerNotify(textManageListener)
        App.instance.networkService.registerNotify(clearTextListener)
        App.instance.networkService.registerNotify(adminPrivilegeListener)
        getChatMessageManager().enterRoom(joinController.currentRoomId)
        getChatMessageManager().addListener(this)

        getGlobalConfigManager().addConfigListener(
            GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI,
            this
        )
        // Values already cached are applied at once, so chatConfig and the lucky-number LiveData
        // are filled without waiting for a callback; the lucky-number type gets no listener here,
        // so it is read only at this point.
        getGlobalConfigManager().getConfigStrings(GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI)
            ?.let { onConfigChanged(GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI, it) }

        getGlobalConfigManager().getConfigStrings(GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER)
            ?.let { onConfigChanged(GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER, it) }
    }

    // Keys of URL messages already added, used to skip duplicates
    private var seenMessageKeys: MutableList<String> = ArrayList()

    /**
     * Called by the manager for a single inserted message; the pair keeps the index so the list
     * can insert one row instead of reloading.
     */
    override fun onMessageInserted(index: Int, message: ChatMessage) {
        emit2(messageInsertEvent, Pair(index, message), postIfNeeded = false)
    }

    fun getMessagesLiveData(): LiveData<List<ChatMessage>> = messagesLiveData

    /**
     * Whether the chat list is on screen.
     */
    internal var inChatPage = false

    fun setInChatPage(inChatPage: Boolean) {
        this.inChatPage = inChatPage
    }

    /**
     * Points the chat manager at the joined room; the messages stay when it is already there.
     */
    fun initChat() {
        getChatMessageManager().enterRoom(joinController.currentRoomId)
    }

    /**
     * Looks again for the message that mentions the current user.
     */
    fun refreshChatState() {
        findNextAtMeMessage()
    }

    /**
     * Reads the manager directly, so it reflects messages that have not yet been emitted through
     * messagesLiveData.
     */
    fun getMessagesSnapshot(): List<ChatMessage> = getChatMessageManager().getMessages()

    /**
     * Returns -1 without searching when no mention is tracked; otherwise the manager's index for
     * the tracked mention.
     */
    fun getAtMeMsgPosition(): Int {
        val myAtMeMsg = atMeMessage ?: return -1
        return getChatMessageManager().indexOfMessage(ChatMessageViewModelGetAtMeMsgPositionClosure(myAtMeMsg))
    }

    /**
     * Drops the manager's messages and its stored history input together.
     */
    fun clearChatCache() {
        getChatMessageManager().reset()
        getChatMessageManager().clearHistoryInput()
    }

    /**
     * Only the extension decides the type, case-insensitively: "photo.GIF" gives "gif" and the GIF
     * type, while "a.png" or a path with no extension falls to the plain image type.
     */
    internal fun getFileType(pathName: String): UploadFile.FileType {
        return when (File(pathName).extension.lowercase(Locale.ROOT)) {
            "gif" -> UploadFile.FileType.ROOM_CHAT_IMAGE_GIF
            else -> UploadFile.FileType.ROOM_CHAT_IMAGE
        }
    }

    fun getChatStatusLiveData(): LiveData<Rlt<ChatOperateRes>> = chatStatusLiveData

    fun getUnreadCountLiveData(): LiveData<Rlt<Int>> = unreadCountLiveData

    fun getChatVisibleLiveData(): LiveData<Boolean> = chatVisibleLiveData

    fun getAdminPrivilegeLiveData(): LiveData<Boolean> = adminPrivilegeLiveData

    fun getAtMeMessageEvent(): EventLiveDataImpl<AtMeMessageState?> = atMeMessageEvent

    fun getAtMeMessage(): AtMeMessageState? = atMeMessage

    /**
     * Clears both copies of the mention state, so the next search starts with no tracked mention.
     */
    fun resetAtMeMessage() {
        atMeMessage = null
        getChatMessageManager().setCurrentMember(null)
    }

    fun getChatConfig(): SayHiConfig? = chatConfig

    fun loadSayHiConfig(force: Boolean) {
        scope().launch(block = ChatMessageViewModelLoadSayHiConfigClosure(force))
    }

    fun getSendResultLiveData(): LiveData<Rlt<ApiResponse<Any>>> {
        return sendResultLiveData
    }

    fun getMessageInsertEvent(): EventLiveDataImpl<Pair<Int, ChatMessage>> = messageInsertEvent

    /**
     * Emits false; clearTextListener emits true on a clear request for this room.
     */
    fun hideChat() {
        emit2(getChatVisibleLiveData(), false)
    }

    /**
     * Unlike the other room calls, a failed room id lookup here emits nothing and returns.
     */
    fun getRoomChatStatus() {
        scope().launch {
            val roomIdRlt = joinController.fetchRoomId()
            if (roomIdRlt is Rlt.Failure) {
                return@launch
            }
            val roomId = (roomIdRlt as Rlt.Success<Long>).data
            val rlt = roomHttpService.chatOperate(
                ChatOperateReq(roomId, ChatOperate.GET_STATUS.op)
            )
            if (rlt is Rlt.Success) {
                // textSwitchValue from the status is what the unread-count LiveData receives, and
                // on failure both LiveData get the same Failure.
                val status = rlt.data.data!!
                emit2(getChatStatusLiveData(), Rlt.Success(status))
                emit2(getUnreadCountLiveData(), Rlt.Success(status.textSwitchValue))
            } else if (rlt is Rlt.Failure) {
                emit2(getChatStatusLiveData(), rlt)
                emit2(getUnreadCountLiveData(), rlt)
            }
        }
    }

    /**
     * On success the status LiveData gets the server status, the unread-count LiveData gets the op
     * code itself, and the returned LiveData echoes op; on failure the unread count is left
     * untouched.
     */
    fun roomChatOperate(op: ChatOperate): LiveData<Rlt<ChatOperate>> {
        val liveData = ResultLiveData<Rlt<ChatOperate>>()
        scope().launch {
            val roomIdRlt = joinController.fetchRoomId()
            if (roomIdRlt is Rlt.Failure) {
                emit2(liveData, roomIdRlt)
                return@launch
            }
            val roomId = (roomIdRlt as Rlt.Success<Long>).data
            val rlt = roomHttpService.chatOperate(
                ChatOperateReq(roomId, op.op)
            )
            if (rlt is Rlt.Success) {
                emit2(getChatStatusLiveData(), Rlt.Success(rlt.data.data!!))
                emit2(getUnreadCountLiveData(), Rlt.Success(op.op))
                emit2(liveData, Rlt.Success(op))
            } else if (rlt is Rlt.Failure) {
                emit2(getChatStatusLiveData(), rlt)
                emit2(liveData, rlt)
            }
        }
        return liveData
    }

    /**
     * Fetches the permissions of one admin in the joined room; the Failure from the room id or the
     * request is passed on unchanged.
     */
    fun adminPermissionSetting(adminId: Long): LiveData<Rlt<AdminPermission>> {
        val liveData = ResultLiveData<Rlt<AdminPermission>>()
        scope().launch {
            val roomIdRlt = joinController.fetchRoomId()
            if (roomIdRlt is Rlt.Failure) {
                emit2(liveData, roomIdRlt)
                return@launch
            }
            val roomId = (roomIdRlt as Rlt.Success<Long>).data
            emit2(liveData, when (val rlt = roomHttpService.getAdminPermission(roomId, adminId)) {
                is Rlt.Success -> Rlt.Success(rlt.data.data!!)
                is Rlt.Failure -> rlt
            })
        }
        return liveData
    }

    /**
     * Takes roomId from the caller instead of resolving it through joinController, so it can
     * target a room other than the joined one.
     */
    fun roomAdminPermissionSetting(
        adminUid: Long,
        configMap: Map<Int, Boolean>,
        roomId: Long
    ): LiveData<Rlt<Any>> {
        val liveData = ResultLiveData<Rlt<Any>>()
        scope().launch {
            emit2(liveData, when (val rlt = roomHttpService.adminPermissionSetting(
                AdminPermissionRequest(adminUid, configMap, roomId)
            )) {
                is Rlt.Success -> Rlt.Success(rlt.data.data!!)
                is Rlt.Failure -> rlt
            })
        }
        return liveData
    }

    /**
     * switchButton is wrapped in PkSwitchSetting and sent with the joined room id; success carries
     * only true, not the server data.
     */
    fun pkInitiateSetting(switchButton: Int): LiveData<Rlt<Any>> {
        val liveData = ResultLiveData<Rlt<Any>>()
        scope().launch {
            val roomIdRlt = joinController.fetchRoomId()
            if (roomIdRlt is Rlt.Failure) {
                emit2(liveData, roomIdRlt)
                return@launch
            }
            val roomId = (roomIdRlt as Rlt.Success<Long>).data
            val pkInitiateRequest = PkSwitchSetting(switchButton)
            emit2(liveData, when (val rlt = roomHttpService.pkInitiate(PkInitiateRequest(roomId, pkInitiateRequest))) {
                is Rlt.Success -> Rlt.Success(true)
                is Rlt.Failure -> rlt
            })
        }
        return liveData
    }

    /**
     * A text message is flagged and added to the manager locally before any network call, so it
     * shows even when uid is 0 and nothing is sent.
     */
    fun sayHi(uid: Long, message: ChatMessage) {
        (message.content as? ChatTextContent)?.let { textContent ->
            textContent.useFlag(true)
            getChatMessageManager().addMessages(listOf(message))
        }
        if (uid == 0L) return
        scope().launch(block = ChatMessageViewModelSayHiClosure2(uid, this))
    }

    override fun onMessagesReceived(msgList: List<ChatMessage>) {
        findNextAtMeMessage(msgList)
    }

    /**
     * Undoes each registration from init in the same set: three notifies, the join listener, the
     * manager listener and the say-hi config listener.
     */
    override fun onCleared() {
        super.onCleared()
        App.instance.networkService.unregisterNotify(textManageListener)
        App.instance.networkService.unregisterNotify(clearTextListener)
        App.instance.networkService.unregisterNotify(adminPrivilegeListener)
        joinController.removeListener(this)
        getChatMessageManager().removeListener(this)
        getGlobalConfigManager().removeConfigListener(
            GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI,
            this
        )
    }

    /**
     * Only the first string of config is parsed; a missing or empty first entry leaves the
     * previous value in place.
     */
    override fun onConfigChanged(configType: GlobalConfigType, config: List<String>) {

        when (configType) {
            GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI -> {
                config.firstOrNull()?.takeIf { it.isNotEmpty() }?.let {
                    chatConfig = parseJson(it, SayHiConfig::class.java)
                }
            }
            GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER -> {
                config.firstOrNull()?.takeIf { it.isNotEmpty() }?.let {
                    luckyNumberConfigLiveData.postValue(parseJson(it, LuckyNumberConfig::class.java))
                }
            }
            else -> {}
        }
    }

    override fun onChatRefresh() {
        // 刷新列表
        emit2(getMessagesLiveData(), getChatMessageManager().getMessages())
    }

    /**
     * Marking the state read and writing it back to the manager makes the next findNextAtMeMessage
     * treat this mention as handled.
     */
    fun clearAtMeMessage() {
        atMeMessage?.isRead = true
        getChatMessageManager().setCurrentMember(atMeMessage)
    }

    /**
     * Uploads the image as a public file, then asks the server to check the resulting url; the url
     * reaches the caller only if both steps succeed.
     */
    fun uploadAndCheckChatImage(imagePath: String): LiveData<Rlt<String>> {
        val liveData = ResultLiveData<Rlt<String>>()
        scope().launch {
            val type = getFileType(imagePath)
            val uploadRlt = getIOssService()
                .suspendUploadFile(UploadFile.LocalFile(imagePath, type, isPublic = true))
            // An upload Failure is forwarded as is and the check step is skipped.
            if (uploadRlt !is Rlt.Success) {
                if (uploadRlt is Rlt.Failure) {
                    emit2(liveData, uploadRlt)
                }
                return@launch
            }
            val url = uploadRlt.data

            val checkRlt = roomHttpService.checkChatImage(PictureCheckReq(url))
            if (checkRlt is Rlt.Success) {
                emit2(liveData, Rlt.Success(url))
            } else if (checkRlt is Rlt.Failure) {
                emit2(liveData, checkRlt)
            }
        }
        return liveData
    }

    /**
     * Each call gets its own LiveData, so results of concurrent sends do not mix.
     */
    fun sendChatMessage(message: ChatMessage): LiveData<Rlt<Any>> {
        val liveData = ResultLiveData<Rlt<Any>>()
        scope().launch(block = ChatMessageViewModelSendChatMessageClosure(message, this, liveData))
        return liveData
    }

    /**
     * addMsgList is the batch just received, or null for a plain refresh; the search runs on the
     * IO dispatcher and the result is decided back in the launching scope.
     */
    fun findNextAtMeMessage(addMsgList: List<ChatMessage>? = null) {
        scope().launch {
            // Only when nothing is cached is the manager's current member read and kept, so a
            // state cleared by resetAtMeMessage stays cleared until the manager holds one again.
            val myAtMeMsg = atMeMessage ?: getChatMessageManager().getCurrentMember()?.also {
                atMeMessage = it
            }
            val nextAtMeMsg = withContext(
                Dispatcher.io(),
                ChatMessageViewModelFindNextAtMeMessageAtMsgClosure1x1(addMsgList, myAtMeMsg)
            )
            // Trace: with no tracked state and a found message X, a new unread state for X is
            // stored and emitted; with an unread state for X and X found again, the same state is
            // emitted; with a read state for X and X found again, null is emitted; with a state
            // for X and a different Y found, a new unread state for Y replaces it.
            val nextState = when {
                myAtMeMsg == null || myAtMeMsg.message != nextAtMeMsg || myAtMeMsg.isRead -> {
                    if (nextAtMeMsg != null && nextAtMeMsg != myAtMeMsg?.message) {
                        val m = AtMeMessageState(nextAtMeMsg, false)
                        getChatMessageManager().setCurrentMember(m)
                        atMeMessage = m
                        m
                    } else null
                }
                else -> myAtMeMsg
            }
            emit2(getAtMeMessageEvent(), nextState)
        }
    }

    /**
     * Success carries only true; a clear by the server is reported to this room through
     * clearTextListener as well, if the server sends that notify.
     */
    fun clearRoomChat(): LiveData<Rlt<Boolean>> {
        val liveData = ResultLiveData<Rlt<Boolean>>()
        scope().launch {
            val roomIdRlt = joinController.fetchRoomId()
            if (roomIdRlt is Rlt.Failure) {
                emit2(liveData, roomIdRlt)
                return@launch
            }
            val roomId = (roomIdRlt as Rlt.Success<Long>).data
            emit2(liveData, when (val rlt = roomHttpService.clearRoomChat(ClearRoomChatRequest(roomId))) {
                is Rlt.Success -> Rlt.Success(true)
                is Rlt.Failure -> rlt
            })
        }
        return liveData
    }

    /**
     * Messages are handed to the manager inside a launched coroutine, so they are not yet in
     * getMessagesSnapshot when this returns.
     */
    fun addMessages(messages: List<ChatMessage>) {
        scope().launch(block = ChatMessageViewModelAddMessagesClosure(messages))
    }

    /**
     * With isAlating set, every message is passed through unfiltered; otherwise only messages with
     * UrlContent whose url has not been seen before go on, and messages of other content types are
     * dropped.
     */
    fun addMessagesFiltered(messages: List<ChatMessage>, isAlating: Boolean) {
        if (isAlating) {
            addMessages(messages)
            return
        }

        messages.forEach { message ->
            val content = message.content as? UrlContent ?: return@forEach
            // Keys are only ever added, never cleared, so a url seen once is skipped for the whole
            // life of this view model, and the search is linear in the number of urls seen.
            val existingMessage = seenMessageKeys.find { it == content.url }
            if (existingMessage == null) {
                seenMessageKeys.add(content.url)
                addMessages(listOf(message))
            }
        }
    }

}
