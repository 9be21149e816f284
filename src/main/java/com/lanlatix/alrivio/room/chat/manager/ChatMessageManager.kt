/*
 * Keeps the chat message list for the current room and tells registered ChatMessageListener
 * objects when it or the draft input changes. Room state callbacks drive it: entering a different
 * room clears the messages and draft, then seeds system notices; both enter and leave also
 * register or unregister two protocol listeners. Incoming text broadcasts refresh the sender's
 * member data and are appended, while lucky-number config changes add a notice and may rebuild the
 * latest lucky-number emotion message. Appends and updates run as coroutines on the class's own
 * scope, so listener notifications arrive after the calling method returns.
 */
package com.lanlatix.alrivio.room.chat.manager

import android.text.Editable
import android.text.SpannableStringBuilder
import app.util.ThreadSafeList
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.util.runOnUiThread as runOnMainThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.emotion.data.EmotionKind
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.data.local.RoomShowLuckyNumberLocalService
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import room.model.FlowStateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import roomstate.RoomFlowListener as RoomEventListener2
import message.ChatMessage
import message.EmotionMessageContent
import message.UrlContent
import app.notify.LuckyNumberConfig
import roomdata.RoomConfigChangeNotify
import roomproto.RoomMemberConverter

class ChatMessageManager : RoomEventListener2, CoroutineScope {
    /**
     * SupervisorJob keeps one failing launched block from cancelling the scope or the other
     * launches.
     */
    override val coroutineContext = SupervisorJob() + Dispatcher.getCoroutineDispatcher()

    internal val joinController by lazy { getRoomService().getJoinController() }
    private var roomId: Long? = null
    /**
     * Stamped onto each appended message's seq, then incremented; reset sets it back to 0, so
     * numbering restarts per room.
     */
    internal var messageSequence = 0L
    private var currentMember : AtMeMessageState? = null
    /**
     * Stored draft text; null whenever the given text was null or empty.
     */
    private var historyInput : Editable? = null

    internal val memberController by lazy { getRoomService().getMemberController() }

    private val textBroadcastListener = object : ProtocolNotify<ChatMessage> {
        override val uri: String = "TEXT_BROADCAST"

        // Broadcasts for any room other than the join controller's current one are dropped.
        override fun shouldHandle(data: ChatMessage): Boolean =
            joinController.currentRoomId == data.roomId

        override fun handle(data: ChatMessage) {
            // The member update is issued before the message is queued for appending; a null
            // conversion result is skipped.
            data.memberData?.let {
                val member = RoomMemberConverter.toRoomMember(it)
                if (member != null) {
                    memberController.updateMember(member)
                }
            }
            addMessages(listOf(data))
        }
    }

    private val roomConfigListener = object : ProtocolNotify<RoomConfigChangeNotify> {
        override val uri: String = "URI_ROOM_CONFIG_CHANGE_NOTIFY"

        override fun handle(data: RoomConfigChangeNotify) {
            onRoomConfigChanged(data.configType, data.configValue)
        }

        // Every config notify is accepted here; onRoomConfigChanged filters by config type.
        override fun shouldHandle(data: RoomConfigChangeNotify): Boolean = true
    }

    private val listeners = ThreadSafeList<ChatMessageListener>()

    private fun notifyHistoryInputChanged(input : Editable?) {
        listeners.forEachItem { it.onHistoryInputChanged(input) }
    }

    internal fun notifyMessageChanged() {
        listeners.forEachItem { it.onChatRefresh() }
    }

    internal fun notifyMessageUpdate(index : Int,message : ChatMessage ) {
        listeners.forEachItem { it.onMessageInserted(index, message) }
    }

    internal fun notifyNewMessageAdded(msgList: List<ChatMessage> ) {
        listeners.forEachItem { it.onMessagesReceived(msgList) }
    }

    internal val messages = ThreadSafeList<ChatMessage>()
    fun getMessages(): List<ChatMessage> {
        return messages.snapshot()
    }

    fun findMessage(predicate : (ChatMessage) -> Boolean) : ChatMessage?{
        val iterator = getMessages().iterator()
        while (iterator.hasNext()) {
            iterator.next().takeIf { predicate.invoke(it) }?.let { return it }
        }
        return null
    }

    /**
     * listIterator(size) starts past the last element and walks backwards, so the newest match is
     * returned.
     */
    fun findLastMessage(predicate : (ChatMessage) -> Boolean) : ChatMessage?{
        val list = getMessages()
        val iterator = list.listIterator(list.size)
        while (iterator.hasPrevious()) {
            iterator.previous().takeIf { predicate.invoke(it) }?.let { return it }
        }
        return null
    }

    /**
     * The index refers to the list as read at call time and can go stale after a later trim; -1
     * when nothing matches.
     */
    fun indexOfMessage(predicate : (ChatMessage) -> Boolean):Int {
        var index = 0
        val iterator = getMessages().iterator()
        while (iterator.hasNext()) {
            iterator.next().takeIf { predicate.invoke(it) }?.let { return index }
            index += 1
        }
        return -1
    }

    init {
        joinController.unregisterListener(this)
    }

    /**
     * The room comparison and reset run on the main thread, while registration happens at once on
     * the calling thread, so it can come before the reset.
     */
    fun enterRoom(roomId: Long?) {
        runOnMainThread {
            if (roomId != this.roomId) {
                this.roomId = roomId
                reset()
                clearHistoryInput()
                addSystemNotices()
            }
        }
        App.instance.networkService.registerNotify(textBroadcastListener)
        App.instance.networkService.registerNotify(roomConfigListener)
    }

    fun addListener(listener: ChatMessageListener) {
        listeners.add(listener)
    }

    fun updateHistoryInput(editable: Editable?) {
        // Null and zero-length input both clear the draft, so listeners never receive an empty
        // Editable.
        if (editable.isNullOrEmpty()) {
            historyInput = null
            notifyHistoryInputChanged(null)
        } else {
            // SpannableStringBuilder.valueOf keeps the spans; if a SpannableStringBuilder is
            // passed, that same object is stored.
            historyInput = SpannableStringBuilder.valueOf(editable)
            notifyHistoryInputChanged(historyInput)
        }
    }

    fun getHistoryInput(): Editable? {
        return historyInput
    }

    fun setCurrentMember(state: AtMeMessageState?) {
        currentMember = state
    }

    fun getCurrentMember(): AtMeMessageState? {
        return currentMember
    }

    fun updateMessage(message: ChatMessage) {
         launch {
            // Only a non-negative index from replace is reported to listeners as an inserted
            // position.
            val index = messages.replace(message, ChatMessageManagerUpdateMessageIndexClosure1x1(message))
            if(index >= 0) {
                notifyMessageUpdate(index, message)
            }
        }
    }

    fun removeListener(listener: ChatMessageListener) {
        listeners.remove(listener)
    }

    /**
     * Maps emotion kind to the list index of the newest message of that kind; emptied on trim and
     * reset because indexes shift.
     */
    internal var emotionIndexes: MutableMap<Int, Int> = HashMap()
    private fun addMessageInner(msgList: List<ChatMessage>) {
        if (msgList.isEmpty()) return
        launch {
            // Sequence numbers are assigned inside the coroutine, so they follow the order in
            // which launched blocks run.
            msgList.forEach { message ->
                message.seq = messageSequence++
            }
            messages.addAll(msgList)
            // Snapshot taken after the append, so lastIndex is the position of the batch's last
            // message: 5 existing plus 2 new gives lastIndex 6.
            val list = messages.snapshot()
            // Remember where the latest emotion of each kind is and reset the previous one of that kind
            if (msgList.lastOrNull()?.content!==null && msgList.lastOrNull()?.content is EmotionMessageContent) {
                // Only the batch's last message is checked, so emotions earlier in the same batch
                // are never recorded.
                val index = emotionIndexes[ (msgList.lastOrNull()?.content as? EmotionMessageContent)?.emotion?.emotionInfo?.kind ]
                // With no remembered emotion of this kind, there is no previous message to reset.
                val oldMsg = index?.let { messages.snapshot().getOrNull(it) }
                (msgList.lastOrNull()?.content as? EmotionMessageContent)?.emotion?.emotionInfo?.kind?.let { kind ->
                    emotionIndexes[kind] = list.lastIndex
                }
                // The older emotion of the same kind gets status -1 and goes through
                // updateMessage, which launches a separate coroutine.
                if (oldMsg!=null && oldMsg.content is EmotionMessageContent){
                    (oldMsg.content as? EmotionMessageContent)?.emotion?.luckyNumberStatus = -1
                    updateMessage(oldMsg)
                }
            }
            // Keep the list bounded: once above 300 messages, drop the oldest 100
            if (list.size > 300) {
                // With 301 messages, indexes 100 to 300 are kept, leaving 201; the remembered
                // emotion indexes are dropped since every position moved by 100.
                val subList = messages.snapshot().subList(100, list.size)
                emotionIndexes = HashMap()
                messages.replaceAll(subList)
            }
            // Listeners first get a full refresh, then onMessagesReceived with only the new batch.
            notifyMessageChanged()
            notifyNewMessageAdded(msgList)
        }
    }

    fun addMessages(msgList: List<ChatMessage>) {
        addMessageInner(msgList)
    }

    /**
     * The official notice is always added; the announcement follows only when the room notice is
     * non-empty, both appended as one batch.
     */
    fun addSystemNotices() {
        val systemMsgList = mutableListOf<ChatMessage>()
        val officialNoticeMsg = ResourceUtils.getString(R.string.room_chat_official_notice_msg)
        val systemMsg = ChatMessage.create(
            MessageType.SYSTEM,
            UrlContent(officialNoticeMsg)
        )
        systemMsgList.add(systemMsg)
        val announceContent = joinController.channelInfo?.roomNotice
        if (!announceContent.isNullOrEmpty()) {
            val content = ResourceUtils.getString(R.string.room_chat_announcement_msg, announceContent)
            val announceMsg = ChatMessage.create(
                MessageType.SYSTEM,
                UrlContent(content)
            )
            systemMsgList.add(announceMsg)
        }
        addMessages(systemMsgList)
    }

    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        // Only ROOM_IN and ROOM_LEAVE act; other states are ignored.
        when(toState) {
            RoomState.ROOM_IN -> {
                enterRoom(flowStateInfo.roomId)
            }
            RoomState.ROOM_LEAVE -> {
                leaveRoom(flowStateInfo)
            }
            else -> {}
        }
    }

    private fun leaveRoom(info: FlowStateInfo) {
        // Setting 0 rather than null means a later enterRoom with any id other than 0 counts as a
        // new room; this reset runs on the calling thread, unlike enterRoom's.
        roomId = 0L
        reset()
        clearHistoryInput()
        App.instance.networkService.unregisterNotify(textBroadcastListener)
        App.instance.networkService.unregisterNotify(roomConfigListener)
    }

    fun onRoomConfigChanged(type:Int, configValue:String){
        // Other config types are ignored, and nothing happens when the JSON does not parse.
        if (type != GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER.value) return
        fromJson(configValue, LuckyNumberConfig::class.java)?.let { config ->
            val showStatusBefore = config.showStatusBefore
            val showStatusAfter = config.showStatusAfter
            // showThis picks showStatusAfter for the notice text, otherwise showStatusBefore.
            val showThis = config.showThis
            val list = mutableListOf<ChatMessage>()
            list.add(
                ChatMessage.create(
                    MessageType.SYSTEM,
                    UrlContent(ResourceUtils.getString(R.string.chat_message_room_change_config,if (showThis) showStatusAfter else showStatusBefore))
                )
            )
            // Runs only when the new status differs from the locally stored one; the stored value
            // is not changed here.
            if (config.luckyNumberStatus != RoomShowLuckyNumberLocalService.luckyNumberStatus) {
                val oldIndex = emotionIndexes[EmotionKind.LuckyNumber.kind]
                    // When no lucky-number index is remembered, the inner block does not run;
                    // otherwise the message at that index is removed and a new EMOTION message
                    // carrying the updated content is inserted at the same index, directly on the
                    // list rather than in a coroutine.
                    messages.snapshot().toMutableList().getOrNull(oldIndex?:0)?.let {
                oldIndex?.let { index ->
                    val contemt = (it.content as? EmotionMessageContent)?.also { it.emotion.luckyNumberStatus = config.luckyNumberStatus }
                    val item = contemt?.let {
                        ChatMessage.create(MessageType.EMOTION, it)
                    }
                    messages.remove(it)
                    messages.insert(index,item?: return@let)
                }
            }}
            // The notice goes through addMessages, whose refresh notification also covers the
            // replacement made above.
            addMessages(list)
        }
    }

    fun clearHistoryInput() {
        historyInput = null
        notifyHistoryInputChanged(null)
    }

    /**
     * Runs on the calling thread; listeners are refreshed before the emotion index map is emptied,
     * and the @-member state is cleared too.
     */
    fun reset() {
        messageSequence = 0L
        currentMember = null
        messages.clear()
        notifyMessageChanged()
        emotionIndexes = HashMap()
    }

    companion object
}
