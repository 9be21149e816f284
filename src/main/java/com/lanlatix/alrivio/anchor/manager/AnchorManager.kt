/*
 * Runs the account's anchor-related server calls and turns server-pushed anchor messages into
 * dialogs, shown one at a time. Pushed messages arrive through the notify listener registered at
 * construction. handleAnchorMessageNotify either shows a message through dispatchMessage or queues
 * it while one is showing. Each handler gets a Runnable that, when its dialog ends, polls the next
 * queued message. In parallel, getAnchorMessages caches the server's message list minus ignored
 * ids, and each change offers the head of that list to registered listeners. Replies drop messages
 * from the cache and refetch once it empties, and the fetched anchor type is cached in memory to
 * gate role-specific calls.
 */
package com.lanlatix.alrivio.anchor.manager

import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonNoOperatePermissionError
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogqueue.data.Priority
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ProtocolNotify as RequestCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DateTimeUtil as DateUtil
import com.lanlatix.frame.util.DisplayUtils as DisplayUtil
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.anchor.constant.AnchorNoAgencyManagerError
import com.lanlatix.alrivio.anchor.constant.AnchorNoAnchorError
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageTemplateType
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageType
import com.lanlatix.alrivio.module.anchor.data.AnchorMsgBtnAction
import com.lanlatix.alrivio.module.anchor.data.AnchorMsgBtnType
import com.lanlatix.alrivio.module.anchor.data.AnchorType
import com.lanlatix.alrivio.anchor.datasource.local.AnchorLocalService
import anchordata.ActiveAgencyInfo
import anchordata.AgencyManagerInfo
import anchordata.AgencyStatus
import anchordata.AnchorCenterGuideInfo
import anchor.dto.AnchorQuickChatReq
import anchor.dto.AnchorQuickChatUsersRes
import anchor.dto.ReportAnchorActionReq as AnchorActionRequest
import anchordata.AnchorConfig
import anchor.dto.AnchorInfo
import anchormessage.AnchorMessage
import anchormessage.AnchorMessageButton
import anchordata.AnchorMessageRecord
import anchordata.AnchorRequest
import anchordata.AnchorRoomInfo
import anchor.dto.ReplyAnchorMessageReq as ReplyRequest
import anchor.dto.AnchorSalaryVerifyInfo as SalaryVerifyInfo
import anchor.dto.UnionAssistant as UnionAssistantInfo
import anchorerror.mapAnchorError
import anchorlistener.AnchorMessageListener as AnchorListener
import anchorservice.AnchorHttpService
import app.decor.GridSpacingItemDecoration
import router.UrlRouter
import app.util.ThreadSafeList as ListenerSet
import app.log2.Logger2 as Logger
import radio.RadioOptionBinder
import radio.RadioOptionItem
import app.settings.Result2 as Resource2
import app.socket.Response as ApiResponse
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The instance is its own CoroutineScope, so a bare launch on it uses the private scope below
 * rather than a caller's scope.
 */
class AnchorManager: IAnchorManager, CoroutineScope {
    /**
     * SupervisorJob keeps one failed launched block from cancelling the other jobs started from
     * this scope; work defaults to the background dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.background())
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val anchorHttpService: AnchorHttpService by lazy(AnchorManagerAnchorHttpServiceClosure2)
    private val anchorLocalService: AnchorLocalService by lazy(AnchorManagerAnchorLocalServiceClosure2)
    /**
     * Reading this initializer forces the lazy local service to be created during construction; it
     * holds persisted records of messages that had no usable action.
     */
    private val cannotHandleMsgList = ArrayList(anchorLocalService.getCannotHandleMsgList())
    /**
     * Server-fetched messages, guarded by synchronizing on the list itself; only element 0 is ever
     * handed to listeners.
     */
    private val anchorMessages = ArrayList<AnchorMessage>()
    /**
     * Ids filtered out of every fetch, guarded by their own lock; seeded from today's
     * cannot-handle records and grown by ignoreAnchorMessage and addToCannotHandleMsgList.
     */
    private val ignoredMessageIds = ArrayList<Long>()
    /**
     * Pushed messages waiting while a dialog is up, drained in FIFO order by the Runnable built in
     * dispatchMessage.
     */
    private val pendingMessages = LinkedList<AnchorMessage>()
    private val anchorListeners = ListenerSet<AnchorListener>()
    /**
     * Cached role with its elapsedRealtime stamp in milliseconds; clear() resets both, forcing the
     * next lookup to the network.
     */
    private var anchorType: AnchorType? = null
    private var anchorTypeCacheTime: Long = 0
    /**
     * True from the first dispatch until a dismiss Runnable finds pendingMessages empty, so it
     * spans a whole chain of messages.
     */
    private var isShowing = false

    companion object {
        private const val TAG = "tag_anchor"

        // How long a fetched anchor type may be served from memory.
        private const val ANCHOR_TYPE_CACHE_DURATION = 600000L
    }

    /**
     * Declared before the init block on purpose: property initializers run in source order, so
     * moving it below init would register a null listener.
     */
    private val anchorMessageListener = object : RequestCallback<AnchorMessage> {
        private val notifyKey = "ANCHOR_MESSAGE_NOTIFY"

        override val uri: String = notifyKey

        // Pushes are forwarded unchanged; filtering by type happens in handleAnchorMessageNotify.
        override fun handle(data: AnchorMessage) {
            handleAnchorMessageNotify(data)
        }

        override fun shouldHandle(data: AnchorMessage): Boolean = data != null
    }

    init {
        // Records are stored with the day's start time, not the current time, so comparing with
        // today's start selects exactly those saved today.
        val d = DateUtil.todayStartTime()
        cannotHandleMsgList.forEach {
            // Example: a record saved yesterday carries yesterday's start, which is below today's
            // start, so its message is no longer ignored and can be shown again.
            if (it.time >= d) {
                ignoredMessageIds.add(it.id)
            }
        }
        // Registration comes after the ignored ids are seeded, so a fetch triggered by an early
        // push already filters out today's records.
        App.instance.networkService.registerNotify(anchorMessageListener)
    }

    override suspend fun getAnchorType(loadLocal: Boolean): Resource2<AnchorType> {
        // Worked case: with the type fetched at elapsed 1,000,000 ms, a call at 1,500,000 returns
        // the cached value (500,000 < 600,000), while a call at 1,700,000 goes back to the server.
        // With loadLocal false the cache is skipped but still refreshed.
        if (loadLocal && anchorType != null && SystemClock.elapsedRealtime() - anchorTypeCacheTime < ANCHOR_TYPE_CACHE_DURATION) {
            return Resource2.Success(anchorType!!)
        }
        return when (val result = anchorHttpService.getAnchorType()) {
            is Resource2.Failure -> result
            is Resource2.Success -> {
                anchorType = AnchorType.fromValue(result.data.data)
                anchorTypeCacheTime = SystemClock.elapsedRealtime()
                Resource2.Success(anchorType!!)
            }
        }
    }

    /**
     * Shares the cache with getAnchorType, so a fetch through either method refreshes the value
     * both use.
     */
    override suspend fun checkAnchorType(loadLocal: Boolean): Resource2<Boolean> {
        if (loadLocal && anchorType != null && SystemClock.elapsedRealtime() - anchorTypeCacheTime < ANCHOR_TYPE_CACHE_DURATION) {
            return Resource2.Success(anchorType?.isAnchor() == true)
        }
        // A failed fetch is returned as is and leaves any older cached type in place.
        return when (val result = anchorHttpService.getAnchorType()) {
            is Resource2.Failure -> result
            is Resource2.Success -> {
                anchorType = AnchorType.fromValue(result.data.data)
                anchorTypeCacheTime = SystemClock.elapsedRealtime()
                Resource2.Success(anchorType?.isAnchor() == true)
            }
        }
    }

    /**
     * Missing response data becomes CommonDataNullError rather than a success carrying null.
     */
    override suspend fun checkIsUnionAssistant(): Resource2<UnionAssistantInfo> {
        return when (val result = anchorHttpService.checkIsUnionAssistant()) {
            is Resource2.Failure -> result
            is Resource2.Success -> result.data.data?.let { Resource2.Success(it) } ?: Resource2.Failure(CommonDataNullError())
        }
    }

    override suspend fun isSignedAnchor(anchorId: Long): Resource2<Boolean> {
        return when (val result = anchorHttpService.isSignedAnchor(anchorId)) {
            is Resource2.Failure -> result
            is Resource2.Success -> Resource2.Success(result.data.data!!)
        }
    }

    /**
     * Role gate first: a failed type lookup is returned as is, and a role that is not a trade
     * union manager gets a permission error without calling the salary endpoint.
     */
    override suspend fun getSalaryVerifyInfo(): Resource2<SalaryVerifyInfo> {
        val typeResult = getAnchorType()
        if (typeResult is Resource2.Failure) {
            return typeResult
        }
        if (!(typeResult as Resource2.Success<AnchorType>).data.isTradeUnionManager()) {
            return Resource2.Failure(CommonNoOperatePermissionError())
        }
        return when (val result = anchorHttpService.getSalaryVerifyInfo()) {
            is Resource2.Failure -> result
            is Resource2.Success -> result.data.data?.let { Resource2.Success(it) } ?: Resource2.Failure(CommonDataNullError())
        }
    }

    /**
     * Missing data or a missing flag yields Success(false), never a failure.
     */
    override suspend fun getBDCenter(): Resource2<Boolean> {
        return when (val result = anchorHttpService.getBDCenter()) {
            is Resource2.Failure -> result
            is Resource2.Success -> Resource2.Success(result.data.data?.isBDCenter == true)
        }
    }

    /**
     * Collapses the two optional parts into one status. When both are present the anchor's id is
     * used, and with neither the id is empty and both flags are false.
     */
    override suspend fun getAgencyInfo(agencyId: Long): Resource2<AgencyStatus> {
        return when (val result = anchorHttpService.getAgencyInfo(agencyId)) {
            is Resource2.Failure -> result
            is Resource2.Success -> {
                val info = result.data.data
                val anchor = info?.anchorInfo
                val manager = info?.agentInfo
                val agency = when {
                    anchor != null && manager != null -> AgencyStatus(anchor.id, true, true)
                    anchor != null -> AgencyStatus(anchor.id, true, false)
                    manager != null -> AgencyStatus(manager.id, false, true)
                    else -> AgencyStatus("", false, false)
                }
                Resource2.Success(agency)
            }
        }
    }

    /**
     * The cached copy is sorted and stripped of ignored ids, while the caller receives the list
     * exactly as the server sent it. Null data returns CommonDataNullError and leaves the cache
     * untouched.
     */
    override suspend fun getAnchorMessages(): Resource2<List<AnchorMessage>> {
        return when (val result = anchorHttpService.getAnchorMessages()) {
            is Resource2.Failure -> result
            is Resource2.Success -> {
                result.data.data?.let {
                    val list = it.sortedWith(MysteryPackageFirstComparator<AnchorMessage>())
                    // The lock is taken per element, so an id added to ignoredMessageIds
                    // mid-filter only affects later elements.
                    updateAnchorMessages(list.filter { message ->  synchronized(ignoredMessageIds) { !ignoredMessageIds.contains(message.messageId) } })
                    Resource2.Success(it)
                } ?: Resource2.Failure(CommonDataNullError())
            }
        }
    }

    /**
     * Only the three listed anchor types reach the endpoint; any other type gets
     * AnchorNoAnchorError without a network call.
     */
    override suspend fun getAnchorInfo(): Resource2<AnchorInfo> {
        val typeResult = getAnchorType()
        if (typeResult is Resource2.Failure) {
            return typeResult
        }
        val type = (typeResult as Resource2.Success<AnchorType>).data
        if (!(type == AnchorType.NewTimeLimitAnchor
                    || type == AnchorType.Schedule
                    || type == AnchorType.NoTimeLimit)
        ) {
            return Resource2.Failure(AnchorNoAnchorError())
        }
        return when (val result = anchorHttpService.getAnchorInfo()) {
            is Resource2.Failure -> result
            is Resource2.Success -> result.data.data?.let { Resource2.Success(it) } ?: Resource2.Failure(CommonDataNullError())
        }
    }

    override suspend fun getAgencyManagerInfo(): Resource2<AgencyManagerInfo> {
        val typeResult = getAnchorType()
        if (typeResult is Resource2.Failure) {
            return typeResult
        }
        // Uses an exact equality check against TradeUnionManager, whereas getSalaryVerifyInfo asks
        // isTradeUnionManager().
        if ((typeResult as Resource2.Success<AnchorType>).data != AnchorType.TradeUnionManager) {
            return Resource2.Failure(AnchorNoAgencyManagerError())
        }
        return when (val result = anchorHttpService.getAgencyManagerInfo()) {
            is Resource2.Failure -> result
            is Resource2.Success -> result.data.data?.let { Resource2.Success(it) } ?: Resource2.Failure(CommonDataNullError())
        }
    }

    /**
     * The whole response envelope is returned on success; failures go through mapAnchorError.
     */
    override suspend fun getActiveAgencyInfo(): Resource2<ApiResponse<ActiveAgencyInfo?>> {
        return when (val result = anchorHttpService.getActiveAgencyInfo()) {
            is Resource2.Success -> result
            is Resource2.Failure -> Resource2.Failure(mapAnchorError(result.error))
        }
    }

    /**
     * Fire-and-forget: the launch runs in a new scope on the UI dispatcher, outside this manager's
     * job, and the result is discarded.
     */
    override fun reportAnchorAction(action: AnchorActionType, objectId: Long) {
        CoroutineScope(Dispatcher.ui()).launch {
            anchorHttpService.reportAnchorAction(AnchorActionRequest(action.type, objectId))
        }
    }

    override fun addAnchorListener(listener: AnchorListener) {
        anchorListeners.add(listener)
    }

    override fun removeAnchorListener(listener: AnchorListener) {
        anchorListeners.remove(listener)
    }

    /**
     * The type cache resets at once, while the message list is emptied in a later background job,
     * so a read right after clear may still see old messages. Ignored ids and the pending queue
     * are kept.
     */
    override fun clear() {
        anchorType = null
        anchorTypeCacheTime = 0
        CoroutineScope(Dispatcher.background()).launch { synchronized(anchorMessages) { anchorMessages.clear() } }
    }

    /**
     * This and the following calls hand back the service result unchanged, with no error mapping
     * or caching.
     */
    override suspend fun getAnchorRoomInfo(uid: Long): Resource2<ApiResponse<AnchorRoomInfo?>> {
        return anchorHttpService.getAnchorRoomInfo(uid)
    }

    override suspend fun getAnchorConfig(): Resource2<ApiResponse<AnchorConfig?>> {
        return anchorHttpService.getAnchorConfig()
    }

    override suspend fun sendAnchorRequest(anchorRequest: AnchorRequest): Resource2<ApiResponse<Any?>> {
        return anchorHttpService.sendAnchorRequest(anchorRequest)
    }

    override suspend fun fetchQuickChatUserList(): Resource2<ApiResponse<AnchorQuickChatUsersRes>> {
        return anchorHttpService.getQuickChatUsers()
    }

    override suspend fun quickChat(request: AnchorQuickChatReq): Resource2<ApiResponse<Any?>> {
        return anchorHttpService.quickChat(request)
    }

    override suspend fun getAnchorCenterGuideInfo(scene: Int): Resource2<ApiResponse<AnchorCenterGuideInfo>> {
        return anchorHttpService.getAnchorCenterGuideInfo(scene)
    }

    internal fun getApi(): AnchorHttpService = anchorHttpService

    /** A radio message confirmed without a checked option is only marked read. */
    internal suspend fun onNoOptionSelected(messageId: Long, messageType: Int) {
        replyAnchorMessage(messageId, messageType, AnchorMessageReplyCode.REPLY_READ)
    }

    /**
     * The list is replaced under its lock, and listeners are notified after the lock is released.
     */
    private suspend fun updateAnchorMessages(newAnchorMessages: List<AnchorMessage>) {
        withContext(Dispatcher.background()) {
            synchronized(anchorMessages) {
                anchorMessages.clear()
                anchorMessages.addAll(newAnchorMessages)
            }
            notifyNextAnchorMessage()
        }
    }

    /**
     * Messages with a non-Non template or one of the listed types are handled, and all others are
     * dropped without being queued. The isShowing check runs on the UI thread, which serializes
     * competing pushes.
     */
    override fun handleAnchorMessageNotify(message: AnchorMessage) {
        Logger.info(TAG,
            "handleAnchorMessageNotify, messageId:${message.messageId}, messageType: ${message.messageType}, templateMessage:${message.templateMessage}"
        )
        runOnUiThread {
            val templateType = AnchorMessageTemplateType.fromType(message.templateMessage)
            val messageType = AnchorMessageType.fromType(message.messageType)
            if ((templateType != null && templateType != AnchorMessageTemplateType.Non)
                || messageType == AnchorMessageType.ANCHOR_INVITE
                || messageType == AnchorMessageType.ANCHOR_FAILED_EXIT_AGENCY_V2
                || messageType == AnchorMessageType.ANCHOR_SUCCESS_EXIT_AGENCY
                || messageType == AnchorMessageType.LEVEL_UPGRADE_TO_REWARD_CONSTRAINT_PLACE
                || messageType == AnchorMessageType.SVIP_LEVEL_CHANGE_REWARD
                || messageType == AnchorMessageType.SVIP_LEVEL_CHANGE_NOTIFY) {

                // While a dialog chain is active, new arrivals wait their turn; the dismiss
                // Runnable of the current dialog picks them up.
                if (isShowing) {
                    pendingMessages.add(message)
                } else {
                    isShowing = true
                    dispatchMessage(message)
                }
            }
        }
    }

    /**
     * With no BaseActivity on top, dismiss runs and the block returns before replying, so the
     * message is not marked read. A missing dialog route still advances the queue and still sends
     * the read reply.
     */
    override fun handleSVIPDailyRewardMessage(message: AnchorMessage, dismiss: Runnable?) {
        scope.launch(Dispatcher.ui()) {
            val activity = AppUtil.topActivity() as? BaseActivity ?: run {
                dismiss?.run()
                return@launch
            }
            val fragment = Router.getFragment<BaseDialogFragment>("/level/sivp_daily_reward_dialog")
            if (fragment != null) {
                val bundle = Bundle()
                message.template?.let { template ->
                    bundle.putString("key_title", template.title)
                    bundle.putString("key_desc", template.message)
                    bundle.putString("key_image_url", template.imageUrl)
                }
                fragment.arguments = bundle
                fragment.setDismissCallback(AnchorManagerHandleSVIPDailyRewardMessageClosure1x2(dismiss))
                fragment.show(activity.supportFragmentManager)
            } else {
                dismiss?.run()
            }
            // The read reply is sent right after show() returns and does not wait for the dialog
            // to be dismissed.
            replyAnchorMessage(message.messageId, message.messageType, AnchorMessageReplyCode.REPLY_READ)
        }
    }

    fun handleSVIPLevelChangedMessage(message: AnchorMessage, runnable: Runnable?) {
        // Runs the handling block on the UI dispatcher, passing the runnable in with the message.
        scope.launch(Dispatcher.ui(), block = AnchorManagerHandleSVIPLevelChangedMessageClosure(message, this, runnable))
    }

    override fun handleAnchorExitAgencyMessage(message: AnchorMessage, runnable: Runnable?) {
        // No dispatcher is given here, so the block runs on the scope's background dispatcher.
        scope.launch(block = AnchorManagerHandleAnchorExitAgencyMessageClosure(message, runnable, this))
    }

    /**
     * Replies on the background dispatcher, then switches to the UI thread with the reply result.
     */
    internal fun operateMessage(messageId: Long, messageType: Int, code: AnchorMessageReplyCode) {
        scope.launch {
            val result = replyAnchorMessage(messageId, messageType, code)
            withContext(Dispatcher.ui(), AnchorManagerReplyAnchorMessageAndToastResultClosure1x1(result))
        }
    }

    override suspend fun replyAnchorMessage(
        messageId: Long,
        messageType: Int,
        code: AnchorMessageReplyCode
    ): Resource2<ApiResponse<Any?>> {
        val req = ReplyRequest(messageId, messageType, code.code)
        // The cached message is removed whether the request succeeds or fails, so a failed reply
        // still drops the local entry.
        val result = anchorHttpService.replyAnchorMessage(req)
        removeAnchorMessage(messageId, messageType)
        return when (result) {
            is Resource2.Success -> result
            is Resource2.Failure -> Resource2.Failure(mapAnchorError(result.error))
        }
    }

    /**
     * Removal is followed by notifying the new head. Example: with [A, B] cached, replying to A
     * leaves [B] and listeners get B. Replying to B leaves an empty list, so nothing is notified
     * and the list is fetched again.
     */
    private suspend fun removeAnchorMessage(messageId: Long, messageType: Int) {
        withContext(Dispatcher.background()) {
            // Entries are removed by the predicate built from messageId and messageType.
            synchronized(anchorMessages) { anchorMessages.removeAll(AnchorManagerRemoveAnchorMessageClosure2x1(messageId, messageType)) }
            notifyNextAnchorMessage()
            if (synchronized(anchorMessages) { anchorMessages.isEmpty() }) {
                getAnchorMessages()
            }
        }
    }

    override fun ignoreAnchorMessage(message: AnchorMessage, dismiss: Runnable?) {
        scope.launch(Dispatcher.ui()) {
            // The id is recorded before removal, because removal can trigger a refetch whose
            // filtering must already exclude this message.
            synchronized(ignoredMessageIds) { ignoredMessageIds.add(message.messageId) }
            removeAnchorMessage(message.messageId, message.messageType)
            // Runs after the cache update, so the next queued dialog starts after listeners have
            // been notified.
            dismiss?.run()
        }
    }

    /**
     * Persisting the record makes the ignore survive a restart, but only for the rest of the day,
     * because init skips records from earlier days.
     */
    fun addToCannotHandleMsgList(message: AnchorMessage) {
        scope.launch(Dispatcher.ui()) {
            // Records accumulate in the list; init only turns today's into ignored ids.
            cannotHandleMsgList.add(AnchorMessageRecord(message.messageId, DateUtil.todayStartTime()))
            anchorLocalService.saveCannotHandleMsgList(cannotHandleMsgList)
            synchronized(ignoredMessageIds) { ignoredMessageIds.add(message.messageId) }
            removeAnchorMessage(message.messageId, message.messageType)
        }
    }

    private suspend fun notifyNextAnchorMessage() {
        withContext(Dispatcher.background()) {
            // An empty list notifies nobody.
            val message = synchronized(anchorMessages) { anchorMessages.getOrNull(0) } ?: return@withContext
            anchorListeners.forEachItem(AnchorManagerNotifyNextAnchorMessageClosure2x1(message))
        }
    }

    /**
     * A template type other than Non takes precedence over messageType. Types with no branch
     * below, including LEVEL_UPGRADE_TO_REWARD_CONSTRAINT_PLACE, run the runnable at once and the
     * queue moves on.
     */
    private fun dispatchMessage(message: AnchorMessage) {
        val templateType = AnchorMessageTemplateType.fromType(message.templateMessage)
        // Shows the next queued message once the current one is dismissed.
        val runnable = Runnable {
            val m = pendingMessages.poll()
            if (m == null) {
                isShowing = false
            } else {
                // Recursing keeps isShowing true, so handling the next message does not reset the
                // flag.
                dispatchMessage(m)
            }
        }

        if (templateType != null && templateType != AnchorMessageTemplateType.Non) {
            handleTemplateMessage(message, runnable)
        } else {
            val type = AnchorMessageType.fromType(message.messageType)
            when(type) {
                AnchorMessageType.ANCHOR_INVITE -> handleAnchorInviteMessage(message, runnable)
                AnchorMessageType.ANCHOR_SUCCESS_EXIT_AGENCY,
                AnchorMessageType.ANCHOR_FAILED_EXIT_AGENCY_V2 -> handleAnchorExitAgencyMessage(message, runnable)
                AnchorMessageType.SVIP_LEVEL_CHANGE_REWARD -> handleSVIPDailyRewardMessage(message, runnable)
                AnchorMessageType.SVIP_LEVEL_CHANGE_NOTIFY -> handleSVIPLevelChangedMessage(message, runnable)
                else -> runnable.run()
            }
        }
    }

    /**
     * A message with no template or no buttons is ignored, and the runnable advances the queue.
     */
    private fun handleNormalTemplateAnchorMsg(message: AnchorMessage, runnable: Runnable?) {
        runOnUiThread {
            val template = message.template
            val buttons = template?.buttons
            if (template == null || buttons.isNullOrEmpty()) {
                ignoreAnchorMessage(message, runnable)
                return@runOnUiThread
            }
            val title = template.title
            val content = template.message
            val imageUrl = template.imageUrl
            // Click closures are created before the dialog exists, so they get the dialog through
            // this reference, which is filled right after build().
            val dialogRef = AtomicReference<CommonDialog?>()
            val builder = CommonDialog.CommonDialogBuilder()
            title?.let { builder.setTitle(it) }
            content?.let { builder.setMessage(it) }
            imageUrl?.let { builder.setTopImageUrl(it, DisplayUtil.dp(90f), DisplayUtil.dp(80f)) }
            var showButtonNumber = 0
            // At most two buttons are used: Strong sets the positive slot and Normal the negative
            // slot, and other types do not count. Example: with [Strong, Strong, Normal] the
            // second Strong overwrites the first's text, the count reaches 2, and the Normal
            // button is skipped.
            buttons.forEach { button ->
                if (showButtonNumber < 2) {
                    if (button.type == AnchorMsgBtnType.Strong.type) {
                        builder.setPositiveText(button.text)
                        builder.setOnPositive(AnchorManagerHandleNormalTemplateAnchorMsgClosure1x1x1(button, this, message, dialogRef))
                        showButtonNumber++
                    }
                    if (button.type == AnchorMsgBtnType.Normal.type) {
                        builder.setNegativeText(button.text)
                        builder.setOnNegative(AnchorManagerHandleNormalTemplateAnchorMsgClosure1x1x2(button, this, message, dialogRef))
                        showButtonNumber++
                    }
                }
            }
            // When no button matched either type, a default positive handler is still attached.
            if (showButtonNumber == 0) {
                builder.setOnPositive(AnchorManagerHandleNormalTemplateAnchorMsgClosure1x2(this, message, dialogRef))
            }
            // Clicks alone do not close this dialog, and touching outside is ignored; the queue
            // advances only through the dismiss callback.
            builder.setDismissAfterClick(false)
                .setCanceledOnTouchOutside(false)
                .setOnDismiss(AnchorManagerHandleNormalTemplateAnchorMsgClosure1x3(runnable))
            val dialog = builder.build()
            dialogRef.set(dialog)
            // With no BaseActivity on top, the dialog is never shown and the dismiss callback runs
            // at once, so the queue moves on.
            val activity = AppUtil.topActivity() as? BaseActivity ?: run {
                runnable?.run()
                return@runOnUiThread
            }
            // The message id is the queue key, and the dialog is enqueued at HIGH priority.
            activity.enqueueDialog(
                message.messageId.toString(),
                Priority.HIGH,
                activity.supportFragmentManager,
                dialog
            )
        }
    }

    /**
     * Each template button becomes a radio option in a two-column grid, and the first is
     * preselected. Example: three buttons produce options 0 (checked), 1 and 2, laid out in two
     * rows.
     */
    private fun handleRadioTemplateTypeMsg(message: AnchorMessage, runnable: Runnable?) {
        runOnUiThread {
            val template = message.template
            val buttons = template?.buttons
            if (template == null || buttons.isNullOrEmpty()) {
                ignoreAnchorMessage(message, runnable)
                return@runOnUiThread
            }
            val title = template.title
            val content = template.message
            val imageUrl = template.imageUrl
            val builder = CommonDialog.CommonDialogBuilder()
            title?.let { builder.setTitle(it) }
            content?.let { builder.setMessage(it) }
            imageUrl?.let { builder.setTopImageUrl(it, DisplayUtil.dp(90f), DisplayUtil.dp(80f)) }
            // The activity check comes before any view is built, because the RecyclerView needs it
            // as its context.
            val activity = AppUtil.topActivity() as? BaseActivity ?: run {
                runnable?.run()
                return@runOnUiThread
            }
            val radioRecyclerView = RecyclerView(activity)
            val adapter = MultiTypeListAdapter<RadioOptionItem>().apply {
                // The selection listener is bound to this adapter so option taps can update the
                // submitted items.
                val itemSelectionListener = ItemSelectionListener(this)
                register(RadioOptionItem::class.java, RadioOptionBinder(itemSelectionListener))
            }

            fun radioOption(): List<RadioOptionItem> {
                val result = arrayListOf<RadioOptionItem>()
                buttons.forEachIndexed { index, btn ->
                    result.add(RadioOptionItem(index, btn.text, index == 0))
                }
                return result
            }
            adapter.submitList(radioOption())
            radioRecyclerView.layoutManager = GridLayoutManager(activity, 2)
            radioRecyclerView.adapter = adapter
            // Both spacing values are 8 dp, passed for the two-column decoration with the edge
            // flag off.
            val spacingDp = DisplayUtil.dp(8f)
            val maxGridSpace = DisplayUtil.dp(8f)
            radioRecyclerView.addItemDecoration(
                GridSpacingItemDecoration(2, spacingDp, maxGridSpace, false)
            )
            builder.setCustomMessageView2(radioRecyclerView)
                .setOnPositive(AnchorManagerHandleRadioTemplateTypeMsgClosure1x3(adapter, this, buttons, message))
            // Back and outside touches cannot close this dialog; only a button click closes it,
            // and that triggers the dismiss callback.
            builder.setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setDismissAfterClick(true)
                .setOnDismiss(AnchorManagerHandleRadioTemplateTypeMsgClosure1x4(runnable))
            val dialog = builder.build()

            activity.enqueueDialog(
                message.messageId.toString(),
                Priority.HIGH,
                activity.supportFragmentManager,
                dialog
            )
        }
    }

    /**
     * Routes a button by its action. A deeplink with no top activity returns without replying. An
     * empty URL or a path with no registered route is recorded as cannot-handle. Otherwise the
     * link opens and the message is marked read.
     */
    internal fun handleMessageButton(button: AnchorMessageButton, message: AnchorMessage) {
        val type = AnchorMsgBtnAction.fromAction(button.action)
        when(type) {
            AnchorMsgBtnAction.Deeplink -> {
                val context = AppUtil.topActivity() ?: return
                // Uri.path can be null even for a non-empty URL, and that case is treated like an
                // empty URL.
                val path = if (button.url.isEmpty()) null else Uri.parse(button.url).path
                when (path == null || Router.getRouteClass(path) == null) {
                    true -> {
                        addToCannotHandleMsgList(message)
                    }
                    false -> {
                        UrlRouter.open(context, button.url)
                        launchReplayAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ)
                    }
                }
            }
            AnchorMsgBtnAction.HttpPost -> {
                // The HTTP action runs in a block on the scope's background dispatcher.
                scope.launch(block = AnchorManagerOnMsgButtonClickClosure(button, this, message))
            }
            AnchorMsgBtnAction.NO -> {
                launchReplayAnchorMessage(message, AnchorMessageReplyCode.REPLY_READ)
            }
            else -> {
                // Unrecognised actions are treated like unroutable deeplinks, so the message is
                // hidden for the rest of the day.
                addToCannotHandleMsgList(message)
            }
        }
    }

    /**
     * Fire-and-forget reply; the result is not reported to the user.
     */
    internal fun launchReplayAnchorMessage(message: AnchorMessage, code: AnchorMessageReplyCode) {
        scope.launch { replyAnchorMessage(message.messageId, message.messageType, code) }
    }

    override fun handleAnchorInviteMessage(message: AnchorMessage, runnable: Runnable?) {
        // The invite is handled in a block on the background dispatcher, with the runnable passed
        // along.
        scope.launch(block = AnchorManagerHandleAnchorInviteMessageClosure(message, runnable, this))
    }

    /**
     * Template types without a dialog here, including Non, are ignored, which removes the message
     * and runs the runnable.
     */
    override fun handleTemplateMessage(message: AnchorMessage, runnable: Runnable?) {
        when (AnchorMessageTemplateType.fromType(message.templateMessage)) {
            AnchorMessageTemplateType.Normal -> handleNormalTemplateAnchorMsg(message, runnable)
            AnchorMessageTemplateType.Radio -> handleRadioTemplateTypeMsg(message, runnable)
            else -> ignoreAnchorMessage(message, runnable)
        }
    }
}
