/*
 * Keeps a backend room, held as RoomInfo, in step with a media channel whose id is the room id as
 * a decimal string. joinChannel runs in a coroutine: it reads the room id from the held room info
 * and skips or replaces an already joined or joining channel. It then gets a token if none was
 * given, configures the media session and joins, notifies every queued ChannelMessageSink and
 * reports the timing. Failed joins post a rejoin runnable on the serial handler ten seconds later.
 * Room and channel state are kept in roomState and channelState, and changeRoomState and
 * updateChannelState log each change and pass it on to the cells.
 */
package com.lanlatix.frame.room.controller.impl

import android.os.Handler
import android.os.SystemClock
import androidx.annotation.CallSuper
import app.log2.Logger2
import app.util.ThreadSafeList
import com.lanlatix.frame.media.AudioProfile
import com.lanlatix.frame.media.AudioScenario
import com.lanlatix.frame.media.ChannelProfile
import com.lanlatix.frame.media.SystemVolumeType
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomJoinedChangedError
import com.lanlatix.frame.room.data.RoomJoiningError
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.frame.room.data.RoomRejoiningTooOftenError
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.room.state.RoomStateListener
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import error.AppError
import app.settings.Result2
import room.callback.BaseRoomPresenter
import room.callback.ChannelMessageSink
import controller.JoinController
import app.roomcontext.RoomContext
import room.model.FlowStateInfo
import room.model.JoinRoomReq
import room.model.JoinRoomRes
import room.model.LeaveRoomReq
import room.model.RoomInfo
import room.model.UpdateRoomInfo
import roomstate.RoomFlowListener

/**
 * Subclasses supply the backend leave and join calls and buildExtraParams; the shared join, leave
 * and rejoin logic lives here.
 */
abstract class BaseJoinController<L: RoomFlowListener>(ctx: RoomContext, serialHandler: Handler = ctx.getSerialHandler()) : BaseRoomPresenter<L>(ctx, serialHandler),
    JoinController<L>, RoomStateListener {

    /**
     * Set only through setRoomId; isInChannel counts it even when no RoomInfo is held.
     */
    private var roomId: Long? = null
    /**
     * Backs channelInfo, so currentRoomId, fetchRoomId and the channel id used by joinChannel all
     * derive from this value.
     */
    private var joinedRoomInfo: RoomInfo? = null

    private var roleType: Int = 0

    /**
     * Sent as the "from" of the leave flow info, or an empty string when null.
     */
    internal var lastRoomId: String? = null

    /**
     * Cleared together with the room info by clearPendingChannel.
     */
    var pendingChannelToken: String? = null
    // 如果当前正在加入频道，则记录下这个频道id
    internal var joiningChannel: String? = null
    // 当前已加入的频道，已加入的频道应该与房间id相同
    internal var joinedChannel: String? = null

    // 是否开启音频回调，默认不开启
    internal var audioFrameCallbackEnabled = false

    /**
     * leaveLastRoomAsync ignores the returned result, so a failed backend leave still ends in
     * ROOM_LEAVE.
     */
    abstract suspend fun leaveRoomById(roomId: Long): Result2<Any>

    override fun setJoinedRoomInfo(info: RoomInfo?) {
        joinedRoomInfo = info
    }

    abstract suspend fun joinRoomBackend(req: JoinRoomReq): Result2<JoinRoomRes>

    abstract fun buildExtraParams(params: Map<String, Any>): Int

    open fun setRoleType(roleType: Int) {
        this.roleType = roleType
    }

    open fun getRoleType(): Int {
        return roleType
    }

    open fun setRoomId(roomId: Long?) {
        this.roomId = roomId
    }

    open fun getRoomId(): Long? {
        return roomId
    }

    /**
     * The delay is 1000 * 10 = 10000 ms. The join paths call cancelRejoinCallback right before
     * this, so an older queued rejoin is dropped first.
     */
    internal fun postRejoinDelayed() {
        postDelayedTask(rejoinChannelRunnable, 1000 * 10L)
    }

    /**
     * Does nothing when no room info is held, because currentRoomId comes from channelInfo.
     */
    override suspend fun tryLeaveRoom(reason: LeaveRoomReason, isForced: Boolean) {
        currentRoomId?.let { currentId ->
            tryLeaveRoom(LeaveRoomReq(currentId, reason), isForced)
        }
    }

    override suspend fun tryLeaveRoom(req: LeaveRoomReq, isForced: Boolean) {
        Logger2.info("tag_room_flow", "tryLeaveRoom, req:$req")
        withContext(coroutineContext, BaseJoinControllerTryLeaveRoomClosure2(this, req, isForced))
    }

    override suspend fun updateSeatConfig(info: UpdateRoomInfo) {
        withContext(coroutineContext, BaseJoinControllerUpdateJoinedRoomInfoClosure2(this, info))
    }

    /**
     * The order matters. Flow info is built first because isRoomOwner reads channelInfo, and
     * clearPendingChannel later sets it to null. The channel is left while the room info still
     * exists, so its flow info carries the room id. ROOM_LEAVE is set only after the backend call
     * returns.
     */
    internal suspend fun leaveLastRoomAsync(roomId: Long?, reason: LeaveRoomReason, isForced: Boolean) {
        if (roomId == null) {
            return
        }
        val info = channelInfo
        // The user counts as owner only when room info exists and its owner equals the app's
        // current uid.
        val isRoomOwner = info != null && info.owner == roomContext.getAppSupplier().currentUid
        val flowStateInfo = FlowStateInfo()
        flowStateInfo.roomId = roomId
        flowStateInfo.reason = reason.reason
        flowStateInfo.from = lastRoomId ?: ""
        flowStateInfo.leaveUI = isForced
        flowStateInfo.isRoomOwner = isRoomOwner
        leaveChannel(LeaveChannelReason.INITIATIVE)
        clearPendingChannel()
        leaveRoomById(roomId)
        changeRoomState(RoomState.ROOM_LEAVE, flowStateInfo)
    }

    /**
     * Runs the base handling, then passes the same transition to every registered listener.
     */
    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        super.onRoomStateChanged(fromState, toState, flowStateInfo)
        listeners.forEachItem(BaseJoinControllerOnRoomStateChangedClosure(fromState, toState, flowStateInfo))
    }

    /**
     * Leaves any room still recorded at startup with reason LOGOUT; this is a no-op when there is
     * no room info.
     */
    @CallSuper
    override fun onPrepare() {
        super.onPrepare()
        launch {
            tryLeaveRoom(LeaveRoomReason.LOGOUT)
        }
    }

    @CallSuper
    override fun onRoomEnter(flowStateInfo: FlowStateInfo) {
        super.onRoomEnter(flowStateInfo)
        roomContext.getMediaSession().setSystemVolumeType(SystemVolumeType.MEDIA)
    }

    @CallSuper
    override fun onRoomExit(flowStateInfo: FlowStateInfo) {
        super.onRoomExit(flowStateInfo)
        // Resets the reconnect guards so a room entered later can reconnect at once, without
        // waiting out the one-minute window.
        isRejoining = false
        lastRejoinTime = 0L
    }

    /**
     * Unlike isConnected, this is true as soon as a room id or room info is set, even before the
     * media channel is joined.
     */
    override val isInChannel: Boolean get() {
        return getRoomId() != null || channelInfo != null
    }

    override val channelInfo: RoomInfo? get() = joinedRoomInfo

    override suspend fun tryLeaveChannel(reason: LeaveChannelReason) {
        withContext(coroutineContext, BaseJoinControllerTryLeaveChannelClosure2(this, reason))
    }

    /**
     * With no room the id is logged and reported as 0. The pending rejoin is cancelled so a queued
     * retry cannot join again after the leave. joinedChannel is cleared before the media session
     * call, so isConnected is false whatever that call returns.
     */
    override suspend fun leaveChannel(reason: LeaveChannelReason): Result2<Any> {
        val roomId = currentRoomId ?: 0L
        Logger2.info("tag_room_flow", "leaveChannel, reason:$reason, roomId:$roomId")
        cancelRejoinCallback()
        roomContext.getSelf().getSeatController().clearMicSeatSpeaking()
        joinedChannel = null
        // 设置是否开启音频回调帧为false
        audioFrameCallbackEnabled = false
        val flowStateInfo = FlowStateInfo(roomId)
        flowStateInfo.reason = reason.reason
        updateChannelState(ChannelState.CHANNEL_LEAVE, flowStateInfo)
        return roomContext.getMediaSession().leaveChannel()
    }

    /**
     * Fails with RoomNoJoinedError when no room info is held; joinChannel and getChannelToken rely
     * on this to stop early.
     */
    override fun fetchRoomId(): Result2<Long> {
        return channelInfo?.let {
            Result2.Success(it.roomId)
        } ?: Result2.Failure(RoomNoJoinedError())
    }

    internal fun cancelRejoinCallback() {
        serialHandler.removeCallbacks(rejoinChannelRunnable)
    }

    internal fun updateChannelState(state: ChannelState, flowStateInfo: FlowStateInfo) {
        Logger2.info(
            "tag_room_flow",
            "changeChanelState, currState:$channelState, toState:$state, flowStateInfo:$flowStateInfo"
        )
        // The old state is captured before the assignment so listeners receive the real
        // transition.
        val fromState = channelState
        channelState = state
        notifyChannelStateChanged(fromState, state, flowStateInfo)
    }

    internal fun changeRoomState(state: RoomState, flowStateInfo: FlowStateInfo) {
        Logger2.info(
            "tag_room_flow",
            "changeRoomState, currState:$roomState, toState:$state, flowStateInfo:$flowStateInfo"
        )
        val fromState = roomState
        // roomState is assigned before the cells are called, so a cell that reads roomState sees
        // the new value.
        roomState = state
        onStateChanged(fromState, state, flowStateInfo)
    }

    override val currentRoomId: Long?
        get() = channelInfo?.roomId

    override val isConnected: Boolean
        get() = joinedChannel != null

    override fun joinChannel(
        reason: JoinChannelReason,
        channelToken: String?,
        needAudioFrameCallBack: Boolean,
        callback: ChannelMessageSink?
    ) {
        launch {
            val result = fetchRoomId()
            if (result is Result2.Failure) {
                callback?.onMessageWithCallback("", result.error)
                return@launch
            }
            // The channel id is the room id as a string, for example room 42 gives channel "42".
            val roomId = (result as Result2.Success).data
            val channel = roomId.toString()
            // Already in this channel, so the callback is answered at once and nothing is queued.
            if (joinedChannel != null && joinedChannel == channel) {
                // 当前已经加入此频道了，直接返回
                callback?.onMessage(channel)
                return@launch
            }
            if (joinedChannel != null && joinedChannel != channel) {
                // 已经加入的频道与当前房间id不等，先离开频道
                leaveChannel(LeaveChannelReason.JOIN_CHANNEL_ROOM_SWITCH)
            }
            // The same channel is already being joined. The callback only waits in callbackList
            // and is answered by the attempt already running.
            if (joiningChannel != null && joiningChannel == channel) {
                // 频道正在加入中
                callback?.let { callbackList.add(it) }
                return@launch
            }
            if (joiningChannel != null && joiningChannel != channel) {
                // 加入中的频道与当前房间id不等，先离开频道
                leaveChannel(LeaveChannelReason.JOIN_CHANNEL_ROOM_SWITCH)
            }
            // Queued before the first suspension so the broadcast at the end reaches it; it is
            // removed from the list once this attempt ends.
            callback?.let { callbackList.add(it) }
            joiningChannel = channel
            val joinStartTime = SystemClock.elapsedRealtime()
            val token: String
            if (channelToken.isNullOrEmpty()) {
                val tokenResultRef = AtomicReference<Result2<String>?>()
                // The room may change while the token is fetched. If room 42 was joined and
                // channelInfo now says 43, the token result is replaced by RoomJoinedChangedError.
                tokenResultRef.set(getChannelToken(channel))
                // 获取token期间房间可能已切换
                tokenResultRef.set(
                    if (roomId != currentRoomId) Result2.Failure(RoomJoinedChangedError()) else tokenResultRef.get()
                )
                val tokenResult = tokenResultRef.get()
                // On a token failure the joining marker is cleared, a rejoin is scheduled ten
                // seconds later, and every queued callback gets the error. The result is still
                // reported with its elapsed time.
                if (tokenResult is Result2.Failure) {
                    joiningChannel = null
                    cancelRejoinCallback()
                    postRejoinDelayed()
                    callbackList.forEachItem(BaseJoinControllerJoinChannelClosure1x3(channel, tokenResultRef))
                    callback?.let { callbackList.remove(it) }
                    Logger2.result("tag_room_flow", "joinChannel getToken error, roomId:$roomId", tokenResult)
                    // 加入频道失败上报数
                    roomContext.getAppSupplier().joinListener
                        .onJoinChannelResult(channel, joinStartTime, SystemClock.elapsedRealtime() - joinStartTime, tokenResult)
                    return@launch
                } else {
                    token = (tokenResult as Result2.Success).data
                }
            } else {
                token = channelToken
            }
            Logger2.info("tag_room_flow", "joinChannel start, roomId:$roomId")
            // Channel and audio profiles are set before each join and are not restored on leave.
            roomContext.getMediaSession().setChannelProfile(ChannelProfile.LIVE_BROADCASTING)
            roomContext.getMediaSession().setAudioProfile(AudioProfile.SPEECH_STANDARD, AudioScenario.GAME_STREAMING)
            // 设置是否开启音频回调帧
            this@BaseJoinController.audioFrameCallbackEnabled = needAudioFrameCallBack
            // Joins with the current uid converted to Int.
            val joinResult =
                roomContext.getMediaSession().joinChannel(token, channel, roomContext.getAppSupplier().currentUid.toInt(), needAudioFrameCallBack)
            // Cleared whether the join succeeded or failed, so a later call can start a new
            // attempt.
            joiningChannel = null
            if (joinResult is Result2.Success) {
                joinedChannel = channel
                cancelRejoinCallback()
                val flowStateInfo = FlowStateInfo(roomId)
                flowStateInfo.reason = reason.reason
                updateChannelState(ChannelState.CHANNEL_IN, flowStateInfo)
                // Every queued callback is told of success, including those added by calls that
                // found this channel still joining.
                callbackList.forEachItem(BaseJoinControllerJoinChannelClosure1x5(channel))
            } else if (joinResult is Result2.Failure) {
                // A failed media join is retried by the same delayed rejoin as a token failure.
                cancelRejoinCallback()
                postRejoinDelayed()
                callbackList.forEachItem(BaseJoinControllerJoinChannelClosure1x6(channel, joinResult))
            }
            callback?.let { callbackList.remove(it) }
            Logger2.result("tag_room_flow", "joinChannel, roomId:$roomId", joinResult)
            // 上报数
            roomContext.getAppSupplier().joinListener
                .onJoinChannelResult(channel, joinStartTime, SystemClock.elapsedRealtime() - joinStartTime, joinResult)
        }
    }

    /**
     * Turns the callback form into a suspend call; a null token makes joinChannel fetch one. The
     * complete flag and the isActive check stop a second resume when the sink is called more than
     * once.
     */
    override suspend fun suspendJoinChannel(reason: JoinChannelReason, needAudioFrameCallBack: Boolean): Result2<Any> = suspendCancellableCoroutine { cont ->
        joinChannel(reason, null, needAudioFrameCallBack, object : ChannelMessageSink {
            var complete = false

            override fun onMessage(channel: String) {
                if (cont.isActive && !complete) {
                    complete = true
                    cont.resume(Result2.Success(Any()))
                }
            }

            override fun onMessageWithCallback(channel: String, error: AppError) {
                if (cont.isActive && !complete) {
                    complete = true
                    cont.resume(Result2.Failure(error))
                }
            }
        })
    }

    /**
     * Setting the room info to null makes currentRoomId null and makes fetchRoomId fail.
     */
    protected fun clearPendingChannel() {
        setJoinedRoomInfo(null)
        pendingChannelToken = null
    }

    override suspend fun updateChannelConfig(req: JoinRoomReq): Result2<Any> {
        // Runs the join-room closure on this controller's coroutine context and logs its result.
        val result = withContext(coroutineContext, BaseJoinControllerJoinRoomClosure2(this, req))
        Logger2.result("tag_room_flow", "joinRoom, req:$req", result)
        return result
    }

    /**
     * The token is fetched first and the room is checked afterwards. With no room this returns the
     * RoomNoJoinedError from fetchRoomId; if the room id no longer matches the channel, the token
     * is dropped and RoomJoinedChangedError is returned.
     */
    internal suspend fun getChannelToken(channel: String): Result2<String> {
        return withContext(coroutineContext) {
            val tokenResult = fetchRtcToken(channel, roomContext.getMediaSession().getRtcType())
            val roomId = fetchRoomId()
            if (roomId is Result2.Failure) {
                return@withContext roomId
            }
            if (channel != (roomId as Result2.Success).data.toString()) {
                Result2.Failure(RoomJoinedChangedError())
            } else {
                tokenResult
            }
        }
    }


    protected open fun notifyChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {
        Logger2.info(
            "tag_room_flow",
            "notifyChannelStateChanged, fromState:$fromState, toState:$toState, flowStateInfo:$flowStateInfo"
        )
        // Each cell of the self context receives the channel transition in iteration order.
        roomContext.getSelf().getCells().forEach {
            it.onChannelStateChanged(fromState, toState, flowStateInfo)
        }
    }

    open val roomContext: RoomContext = ctx

    /**
     * Starts as ROOM_LEAVE; only code in this module can assign it.
     */
    override var roomState: RoomState = RoomState.ROOM_LEAVE
        internal set
    private var channelState: ChannelState = ChannelState.CHANNEL_LEAVE
    /**
     * Shared by all join attempts. Each outcome is sent to every sink in the list, not only to the
     * caller's own.
     */
    internal var callbackList: ThreadSafeList<ChannelMessageSink> = ThreadSafeList()

    @Volatile
    internal var isRejoining = false

    @Volatile
    private var lastRejoinTime = 0L

    /**
     * One lazily built instance, so the same object is posted and later removed by
     * removeCallbacks, which matches by identity.
     */
    private val rejoinChannelRunnable: Runnable by lazy {
        Runnable {
            Logger2.info("tag_room_flow", "rejoinChannelRunnable, roomId:$currentRoomId")
            // Passes no token and no callback, and reuses the audio-frame setting of the last join
            // or leave.
            joinChannel(
                JoinChannelReason.REJOIN_RUNNABLE,
                needAudioFrameCallBack = audioFrameCallbackEnabled
            )
        }
    }

    override fun onChannelStateChanged(fromState: ChannelState, toState: ChannelState, flowStateInfo: FlowStateInfo) {
        super.onChannelStateChanged(fromState, toState, flowStateInfo)
        listeners.forEachItem(BaseJoinControllerOnChannelStateChangedClosure(fromState, toState, flowStateInfo))
    }

    internal fun notifyJoinedRoomInfoUpdate() {
        // Does nothing when no room info is held; otherwise every listener gets the current
        // RoomInfo.
        val currentInfo = channelInfo ?: return
        listeners.forEachItem(BaseJoinControllerNotifyJoinedRoomInfoUpdateClosure1x1(currentInfo))
    }

    //================================================
    // 重连机制
    //================================================
    override suspend fun reconnectChannel(): Result2<Any> {
        if (isRejoining) {
            return Result2.Failure(RoomJoiningError())
        }
        // 两次重连至少间隔一分钟
        if (SystemClock.elapsedRealtime() - lastRejoinTime <= 60000L) {
            // For example, with a reconnect accepted at 50000 ms, a call at 100000 ms gives 50000
            // ≤ 60000 and is refused. With lastRejoinTime still 0, a call passes only once uptime
            // exceeds 60 s.
            return Result2.Failure(RoomRejoiningTooOftenError())
        }
        // The flag and timestamp are set before the suspending closure runs, so a call arriving
        // during the rejoin is turned away.
        isRejoining = true
        lastRejoinTime = SystemClock.elapsedRealtime()
        val result = withContext(coroutineContext, BaseJoinControllerRejoinRoomClosure2(this))
        Logger2.result("tag_room_flow", "rejoinRoom, roomId:$currentRoomId", result)
        return result
    }

    override fun onStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        Logger2.info(
            "tag_room_flow",
            "notifyRoomStateChanged, fromState:$fromState, toState:$toState, flowStateInfo:$flowStateInfo"
        )
        // Every cell is told of the room transition, after roomState has already been updated by
        // changeRoomState.
        roomContext.getSelf().getCells().forEach { it.onRoomStateChanged(fromState, toState, flowStateInfo) }
    }

    companion object
}
