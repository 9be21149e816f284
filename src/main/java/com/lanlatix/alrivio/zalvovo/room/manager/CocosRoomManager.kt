/*
 * Manages one game voice room for the client: the server-side room join and leave, the RTC media
 * channel, and the per-seat mic status (speaking, normal, closed) that listeners receive. A join
 * runs joinRoom, then the server join, then changeRoomState(ROOM_IN), which registers the mic
 * push, loads mic seats and takes the wifi and wake locks; joinChannel then moves the channel to
 * CHANNEL_IN without joinRoom waiting for it. leaveLastRoom runs the same steps in reverse.
 * Speaking seats, player maps and mute states are shared mutable maps used by launched coroutines
 * and withContext(coroutineContext) blocks. changeRoomState and changeChannelState apply their
 * side effects before they dispatch the old and new state to listeners.
 */
package com.lanlatix.alrivio.zalvovo.room.manager

import android.content.Context
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.os.SystemClock
import android.text.format.DateUtils
import listener.AudioEventListener
import com.lanlatix.frame.base.CommonSwitchStateSameError
import app.settings.Result2 as Rlt
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.media.AudioProfile
import com.lanlatix.frame.media.AudioScenario
import com.lanlatix.frame.media.ChannelProfile
import com.lanlatix.frame.media.MediaJoinRequest
import com.lanlatix.frame.media.SystemVolumeType
import com.lanlatix.frame.media.data.ClientRole
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.ProtocolNotify
import app.socket.Response as Res
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomJoiningError
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.frame.room.data.RoomRejoiningTooOftenError
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.util.ActivityLifecycleListener
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import app.zalvovo.dto.GetMicSeatsReq
import app.zalvovo.dto.JoinRoomReq
import app.zalvovo.dto.JoinRoomRes
import com.lanlatix.alrivio.zalvovo.data.LeaveChannelReason
import com.lanlatix.alrivio.zalvovo.data.LeaveRoomReason
import app.zalvovo.dto.LeaveRoomReq
import com.lanlatix.alrivio.zalvovo.data.MicStatus
import app.zalvovo.dto.SocketJoinRoomReq
import com.lanlatix.alrivio.effect.EffectManager
import com.lanlatix.alrivio.media.MediaType
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.room.data.MicSeatInfo
import com.lanlatix.alrivio.module.room.data.MicSeatsInfo
import room.model.FlowStateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import room.game.listener.CocosRoomListener
import app.log2.Logger2
import galritia.UserMicStatus
import roomproto.MemberData as MicSeatUser
import app.notify.MicSeatsNotify
import app.room.RoomApi

/**
 * game and roomId mark a join still in flight, while currentGame and channelId hold the joined
 * room; getRoomId returns channelId, so most "is a room joined" checks read that field.
 */
class CocosRoomManager : BaseFrame<CocosRoomListener>(), CocosRoomController, AudioEventListener {

    /**
     * 正在加入的game
     */
    internal var game: Game? = null

    /**
     * 正在加入的roomId
     */
    internal var roomId: Long? = null

    /**
     * 频道id
     */
    private var channelId: Long? = null

    /**
     * 当前游戏
     */
    private var currentGame: Game? = null

    /**
     *wifi锁, 进房后获取
     */
    private var wifiLock: WifiManager.WifiLock? = null

    /**
     *唤醒锁, 进房后获取
     */
    private var wakeLock: PowerManager.WakeLock? = null

    private var broadcasting = false

    private var speakerEnabled = false

    /**
     * Set while rejoinRoom runs so that a concurrent second call fails with RoomJoiningError; each
     * return path in rejoinRoom clears it, and so does leaving the room.
     */
    @Volatile
    internal var rejoining = false

    /**
     * elapsedRealtime of the last rejoin attempt, used by the 60-second throttle in rejoinRoom;
     * reset to 0 when the room is left.
     */
    @Volatile
    private var lastRejoinTime = 0L

    internal var sequence = 0L

    /**
     * Created on first access; all room join, leave and mic-seat requests go through it.
     */
    internal val cocosRoomSocketService: RoomApi by lazy(CocosRoomManagerCocosRoomSocketServiceClosure2)

    /**
     *roomState
     */
    private var roomState = RoomState.ROOM_LEAVE

    /**
     *ChannelState
     */
    private var channelState = ChannelState.CHANNEL_LEAVE

    /**
     * The previous state is captured before overwriting, so listeners receive both, e.g.
     * ROOM_LEAVE then ROOM_IN; states other than ROOM_IN and ROOM_LEAVE are only recorded and
     * dispatched.
     */
    internal fun changeRoomState(state: RoomState, flowStateInfo: FlowStateInfo) {
        Logger2.f(TAG_MEDIA, "changeRoomState, currState:$roomState, toState:$state, flowStateInfo:$flowStateInfo")
        val currState = roomState
        roomState = state
        when (state) {
            RoomState.ROOM_IN -> onRoomJoined(flowStateInfo)
            RoomState.ROOM_LEAVE -> onRoomLeft(flowStateInfo)
            else -> {}
        }
        dispatch(CocosRoomManagerChangeRoomStateClosure(currState, state, flowStateInfo))
    }

    /**
     * Same pattern as changeRoomState: the channel side effects run first, then listeners get the
     * previous and new channel state.
     */
    internal fun changeChannelState(state: ChannelState, flowStateInfo: FlowStateInfo) {
        Logger2.f(TAG_MEDIA, "changeChannelState, currState:$channelState, toState:$state, flowStateInfo:$flowStateInfo")
        val currState = channelState
        channelState = state
        when (state) {
            ChannelState.CHANNEL_IN -> onChannelJoined(flowStateInfo)
            ChannelState.CHANNEL_LEAVE -> onChannelLeft(flowStateInfo)
            else -> {}
        }
        dispatch(CocosRoomManagerChangeChannelStateClosure(currState, state, flowStateInfo))
    }

    /**
     * Created once, so the same instance that onRoomJoined registers is the one onRoomLeft
     * unregisters.
     */
    val activityLifecycleCallback by lazy { LifecycleCallback() }

    /**
     *WakeLock 等级
     */
    private var wakeLockLevel = -1

    /**
     * Foreground asks for SCREEN_BRIGHT_WAKE_LOCK and background for PARTIAL_WAKE_LOCK; the wifi
     * lock is only re-acquired if it is not held.
     */
    inner class LifecycleCallback : ActivityLifecycleListener {
        override fun onAppEnterForeground() {
            super.onAppEnterForeground()
            acquireCallLocks(false)
        }

        override fun onAppEnterBackground() {
            super.onAppEnterBackground()
            acquireCallLocks(true)
        }
    }

    /**
     * Mute flag per uid as set by muteUser; isUserMute treats a missing uid as unmuted.
     */
    internal val muteStates = HashMap<Long, Boolean>(4)

    internal fun isEffectMuted() = !EffectManager.isEnabled

    /**
     * Called from changeChannelState(CHANNEL_IN): switches to media volume, takes the broadcaster
     * role and opens the mic.
     */
    private fun onChannelJoined(flowStateInfo: FlowStateInfo) {
        App.instance.mediaService.setSystemVolumeType(SystemVolumeType.MEDIA)
        App.instance.mediaService.setClientRole(ClientRole.CLIENT_ROLE_BROADCASTER)
        // 开麦
        App.instance.mediaService.enableMic(true)
    }

    private fun onChannelLeft(flowStateInfo: FlowStateInfo) {
        App.instance.mediaService.setClientRole(ClientRole.CLIENT_ROLE_AUDIENCE)
        App.instance.mediaService.enableMic(false)
        // 清除麦位正在讲话标示
        clearMicSeatSpeaking()
    }

    /**
     * getMicSeatsInfo reads getRoomId, which is why joinRoom sets channelId before moving to
     * ROOM_IN; the locks are taken on the UI thread at the level that matches the current
     * foreground or background state.
     */
    private fun onRoomJoined(flowStateInfo: FlowStateInfo) {
        App.instance.networkService.registerNotify(micPushListener)
        getMicSeatsInfo()
        runOnUiThread { acquireCallLocks(AppUtil.isAppInBackground()) }
        AppUtil.registerActivityLifecycleListener(activityLifecycleCallback)
        App.instance.mediaService.addAudioEventListener(this)
    }

    /**
     * Resets the per-room fields so the next join starts fresh; speakingSeats is cleared
     * separately, through onChannelLeft.
     */
    private fun onRoomLeft(flowStateInfo: FlowStateInfo) {
        App.instance.networkService.unregisterNotify(micPushListener)
        sequence = 0L
        micSeatsByIndex = emptyMap()
        micSeatsByUid = emptyMap()
        broadcasting = false
        speakerEnabled = false
        rejoining = false
        lastRejoinTime = 0L
        muteStates.clear()
        runOnUiThread { releaseCallLocks() }
        AppUtil.unregisterActivityLifecycleListener(activityLifecycleCallback)
    }

    private fun releaseCallLocks() {
        releaseWakeLock()
        releaseWifiLock()
    }

    /**
     * The lock is released and forgotten only while held; a lock that has already timed out stays
     * cached with its level, and acquireWakeLock re-acquires it.
     */
    private fun releaseWakeLock() {
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
            wakeLock = null
            wakeLockLevel = -1
        }
    }

    /**
     * The WifiLock object is kept after release, so acquireWifiLock reuses it instead of creating
     * a new one.
     */
    private fun releaseWifiLock() {
        if (wifiLock?.isHeld == true) {
            wifiLock?.release()
        }
    }

    /**
     * Example: going to the background passes true and gives PARTIAL_WAKE_LOCK; returning passes
     * false and gives SCREEN_BRIGHT_WAKE_LOCK, and because the level differs, acquireWakeLock
     * rebuilds the lock.
     */
    internal fun acquireCallLocks(background: Boolean) {
        acquireWifiLock()
        // 后台只保持CPU运行, 前台保持亮屏
        val powerLock = if (background) PowerManager.PARTIAL_WAKE_LOCK else PowerManager.SCREEN_BRIGHT_WAKE_LOCK
        acquireWakeLock(powerLock)
    }

    /**
     * The wake lock is rebuilt when a call asks for another level than the one it was created
     * with. Calls with the same level only re-acquire the existing lock. It is not reference
     * counted and times out after 10 minutes.
     */
    private fun acquireWakeLock(powerLock: Int) {
        // E.g. a stored SCREEN_BRIGHT level with a requested PARTIAL level drops the old lock
        // here.
        if (wakeLockLevel != powerLock) {
            if (wakeLock?.isHeld == true) wakeLock?.release()
            wakeLock = null
        }
        if (wakeLock == null) {
            // If the service is unavailable, wakeLock stays null but wakeLockLevel is still
            // recorded, so the next call with the same level tries to build the lock again.
            val powerManager = AppUtil.getSystemService(Context.POWER_SERVICE) as PowerManager?
            val flag = powerLock or PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.ON_AFTER_RELEASE
            wakeLock = powerManager?.newWakeLock(flag, "$TAG_CALL:WAKE_LOCK")
            wakeLock?.setReferenceCounted(false)
            wakeLockLevel = powerLock
        }
        if (wakeLock?.isHeld == false) {
            wakeLock?.acquire(10 * DateUtils.MINUTE_IN_MILLIS)
        }
    }

    private fun acquireWifiLock() {
        if (wifiLock == null) {
            val wifi = AppUtil.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            wifiLock = wifi?.createWifiLock("$TAG_CALL:WIFI_LOCK")
            // Not reference counted, so the repeated acquires from the lifecycle callbacks need
            // only the single release in releaseWifiLock.
            wifiLock?.setReferenceCounted(false)
        }
        if (wifiLock?.isHeld == false) {
            wifiLock?.acquire()
        }
    }

    /**
     * The role and state change before the media service is asked to leave, so listeners learn of
     * the leave even if that call fails; reason is only logged.
     */
    suspend fun leaveChannel(roomId: Long, reason: LeaveChannelReason): Rlt<Any> {
        Logger2.f(TAG_MEDIA, "leaveChannel, roomId:$roomId, reason:$reason")
        App.instance.mediaService.setClientRole(ClientRole.CLIENT_ROLE_AUDIENCE)
        changeChannelState(
            ChannelState.CHANNEL_LEAVE,
            FlowStateInfo(roomId)
        )
        return App.instance.mediaService.leaveChannel()
    }

    override fun isRoomActive(): Boolean {
        // True while a room is joined (channelId set) or while a join is in flight (roomId set by
        // joinRoom).
        return getRoomId() != null || roomId != null
    }

    /**
     * A null id means there is nothing to leave. The order is: media channel, then channelId
     * cleared, then the server told, then ROOM_LEAVE, which unregisters the push and releases the
     * locks.
     */
    internal suspend fun leaveLastRoom(channelId: Long?, reason: LeaveRoomReason) {
        val id = channelId ?: return
        val flowStateInfo = FlowStateInfo().apply {
            this.roomId = id
            this.reason = reason.reason
        }
        // 主动离开频道
        leaveChannel(id, LeaveChannelReason.INITIATIVE)
        setChannelId(null)
        cocosRoomSocketService.leaveRoom(LeaveRoomReq(id))
        changeRoomState(RoomState.ROOM_LEAVE, flowStateInfo)
    }

    /**
     * 用户讲话
     * @param uidSet Set<int> 当前讲话的原始uid列表
     */
    override fun onUsersSpeaking(uidSet: Set<Int>) {
        super.onUsersSpeaking(uidSet)
        // The mapping runs in a launched coroutine rather than inside the media callback.
        launch {
            val map = uidSet
                .asSequence()
                .map(CocosRoomManagerOnUsersSpeakingClosure1x1(this@CocosRoomManager))
                .filter(CocosRoomManagerOnUsersSpeakingClosure1x2)
                .filter(CocosRoomManagerOnUsersSpeakingClosure1x3(this@CocosRoomManager))
                .associateBy({ player -> player!!.index }, { player -> player!!.playerId })
            handleUserSpeaking(map)
        }
    }

    override suspend fun leaveRoom(reason: LeaveRoomReason) {
        // Does nothing when no room is joined.
        getRoomId()?.let { leaveLastRoom(it, reason) }
    }

    override suspend fun joinRoom(req: SocketJoinRoomReq): Rlt<Any> {
        val result: Rlt<Any> = withContext(coroutineContext) {
            val currentRoomId = getRoomId()
            // A repeat join of the room already joined succeeds without any request; reconnect
            // requests skip this shortcut so they always join again.
            if (currentRoomId != null && currentRoomId == req.roomId && !req.isReconnectJoinRoom) {
                return@withContext Rlt.Success(Any())
            }
            // These fields mark the join as in flight for isRoomActive and for the duplicate check
            // in rejoinRoom.
            game = req.game
            roomId = req.roomId
            val joinResult = cocosRoomSocketService.joinRoom(JoinRoomReq(roomId = req.roomId))
            // On failure, both in-flight markers are rolled back and the server's failure is
            // returned unchanged.
            if (joinResult is Rlt.Failure) {
                game = null
                roomId = null
                return@withContext joinResult
            }
            // getRoomId still returns the previous room here, because channelId only changes
            // below; reconnects stay in the same room and so skip the leave.
            if (!req.isReconnectJoinRoom) {
                // 离开其他类型的房间
                leaveLastRoom(getRoomId(), LeaveRoomReason.ENTER_OTHER_MEDIA)
            }
            game = null
            roomId = null
            // A server success is assumed to carry data; the RTC type it returns is applied before
            // the channel join.
            val response = (joinResult as Rlt.Success<Res<JoinRoomRes>>).data.data!!
            setCurrentGame(req.game)
            // Must happen before ROOM_IN, because onRoomJoined and joinChannel both read the room
            // id through getRoomId.
            setChannelId(req.roomId)
            App.instance.mediaService.setRtcType(RtcType.fromValue(response.rtcType))
            changeRoomState(
                RoomState.ROOM_IN,
                FlowStateInfo().apply { this.roomId = req.roomId }
            )
            // joinChannel launches its work and returns at once, so the result here covers only
            // the server join, not the media channel.
            joinChannel(req.game, response.token)
            joinResult
        }
        Logger2.i(TAG_MEDIA, "joinCall, req:$req", result)
        return result
    }

    fun getCurrentGame(): Game? = currentGame

    fun setCurrentGame(game: Game?) {
        this.currentGame = game
    }

    /**
     * Registered on ROOM_IN and unregistered on ROOM_LEAVE; shouldHandle drops null payloads.
     */
    private val micPushListener = object : ProtocolNotify<MicSeatsNotify>() {
        override val uri: String = "MIC_PUSH"

        override fun shouldHandle(data: MicSeatsNotify?): Boolean {
            return data != null
        }

        override fun handle(data: MicSeatsNotify) {
            handleMicSeatsInfo(data.roomId, data.micSeatsInfo, data.micUserInfo)
        }
    }

    /**
     * Seat index mapped to the uid currently shown as speaking; handleUserSpeaking replaces it as
     * a whole.
     */
    internal var speakingSeats = HashMap<Int, Long>(4)

    /**
     * The work is launched, so callers return before any seat data is processed.
     */
    internal fun handleMicSeatsInfo(
        roomId: Long,
        info: MicSeatsInfo,
        micUserInfo: Map<Long, MicSeatUser>? = null
    ) {
        launch(block = CocosRoomManagerHandleMicSeatsInfoClosure(roomId, this, info))
    }

    /**
     * Holds only non-empty players, while playersBySeat holds every seat; userChanged rebuilds
     * both.
     */
    internal var playersByUid = HashMap<Long, GamePlayerInfo>(4)

    internal var playersBySeat = HashMap<Int, GamePlayerInfo>(4)

    internal var micSeatsByIndex: Map<Int, MicSeatInfo> = emptyMap()

    internal var micSeatsByUid: Map<Long, MicSeatInfo> = emptyMap()

    internal fun joinChannel(game: Game, token: String) {
        CoroutineScope(coroutineContext).launch {
            val roomIdResult = observeRoomId
            if (roomIdResult is Rlt.Failure) return@launch
            val mediaResult =
                App.instance.mediaManager.handleConflict(MediaJoinRequest(MediaType.GAME_ROOM.type, game.code))
            if (mediaResult is Rlt.Failure) return@launch
            val roomId = (roomIdResult as Rlt.Success<Long>).data
            App.instance.mediaService.setChannelProfile(ChannelProfile.LIVE_BROADCASTING)
            // 设置游戏场景的audioProfile
            if (isEffectMuted()) {
                App.instance.mediaService.setAudioProfile(AudioProfile.SPEECH_STANDARD, AudioScenario.GAME_STREAMING)
            }
            // The channel name is the room id as text, and the media uid is the account uid
            // converted to Int.
            val result = App.instance.mediaService.joinChannel(roomId.toString(), token, readSelfUid().toInt())
            if (result is Rlt.Success) {
                // A failed join leaves the channel state unchanged and is only logged.
                changeChannelState(ChannelState.CHANNEL_IN, FlowStateInfo(roomId))
            }
            Logger2.i(TAG_MEDIA, "joinChannel, roomId:$roomId", result)
        }
    }

    override suspend fun userChanged(users: List<GamePlayerInfo>) {
        withContext(coroutineContext) {
            playersByUid.clear()
            playersBySeat.clear()
            // The player's position in the list becomes its seat index, e.g. the third entry gets
            // index 2.
            users.forEachIndexed { index, player ->
                player.index = index
                if (!player.isEmpty) {
                    playersByUid[player.playerId] = player
                }
                playersBySeat[index] = player
            }
            // Runs again because the new players can leave speaking seats empty or muted.
            filterMutedSpeakers()
        }
    }

    /**
     * Keeps a speaking seat only if both the player found by its uid and the player at that seat
     * exist, are non-empty and are unmuted; handleUserSpeaking then reports the dropped seats as
     * stopped.
     */
    internal fun filterMutedSpeakers() {
        val filteredSeats = speakingSeats
            .filter { (_, uid) -> getPlayerByUid(uid)?.let { !it.isEmpty && !isUserMute(it.playerId) } ?: false }
            .filter { (seatIndex, _) -> getPlayerBySeat(seatIndex)?.let { !it.isEmpty && !isUserMute(it.playerId) } ?: false }
        handleUserSpeaking(filteredSeats)
    }

    fun getPlayerBySeat(seatIndex: Int) = playersBySeat[seatIndex]

    internal fun getPlayerByUid(uid: Long) = playersByUid[uid]

    /**
     * The status list is built before clearing, so listeners learn that every seat that was
     * speaking is back to NORMAL.
     */
    private fun clearMicSeatSpeaking() {
        launch {
            val currStatus = speakingSeats.map { UserMicStatus(it.key, it.value, MicStatus.NORMAL) }
            speakingSeats.clear()
            dispatch(CocosRoomManagerClearMicSeatSpeakingClosure1x1(currStatus))
        }
    }

    internal fun readSelfUid() = AccountModule.getUid()

    fun getMicSeatsInfo() {
        launch {
            // With no joined room nothing is requested; a failed request is ignored.
            val currRoomId = getRoomId() ?: return@launch
            val result = cocosRoomSocketService.getMicRequest(GetMicSeatsReq(currRoomId))
            when (result) {
                is Rlt.Success -> {
                    val micSeatsInfo = result.data.data!!.micInfo
                    handleMicSeatsInfo(currRoomId, micSeatsInfo)
                }

                is Rlt.Failure -> {}
            }
        }
    }

    override val observeGame: Rlt<Game>
        get() {
            // Fails with RoomNoJoinedError until joinRoom has set the current game.
            val currentGame = getCurrentGame() ?: return Rlt.Failure(RoomNoJoinedError())
            return Rlt.Success(currentGame)
        }

    fun setChannelId(channelId: Long?) {
        this.channelId = channelId
    }

    override val observeRoomId: Rlt<Long>
        get() {
            val currRoomId = getRoomId() ?: return Rlt.Failure(RoomNoJoinedError())
            return Rlt.Success(currRoomId)
        }

    override fun getRoomId(): Long? = channelId

    override fun isUserMute(uid: Long): Boolean {
        return muteStates[uid] ?: false
    }

    override suspend fun muteUser(uid: Long, mute: Boolean): Rlt<Any> = withContext(coroutineContext) {
        // Repeating the current state fails with CommonSwitchStateSameError; a uid that was never
        // set reads null, so a first mute or a first unmute both go ahead.
        if (muteStates[uid] == mute) {
            return@withContext Rlt.Failure(CommonSwitchStateSameError())
        }
        muteStates[uid] = mute
        // The user's own uid mutes the local mic; any other uid mutes that user's remote stream.
        if (uid == readSelfUid()) {
            App.instance.mediaService.muteLocalAudio(mute)
        } else {
            App.instance.mediaService.muteRemoteAudio(uid, mute)
        }
        val targetSeats = speakingSeats
            .filterValues { it == uid }
            .toMutableMap()
        val muteAll = mute
        // Muting removes the user's seats from speakingSeats, so the next speaking diff treats
        // them as newly speaking.
        if (muteAll) targetSeats.entries.forEach { speakingSeats.remove(it.key) }
        // If the user is not speaking, the seat comes from the player map, e.g. uid 7 at index 2
        // gives {2:7}; an unknown uid yields no status at all.
        if (targetSeats.isEmpty()) {
            getPlayerByUid(uid)?.also { targetSeats[it.index] = uid }
        }
        // Mute gives CLOSE; unmute gives SPEAKING if the seat is still in speakingSeats, otherwise
        // NORMAL.
        val statusChanged = targetSeats.map {
            UserMicStatus(
                it.key, it.value, when {
                    muteAll -> MicStatus.CLOSE
                    speakingSeats.containsKey(it.key) -> MicStatus.SPEAKING
                    else -> MicStatus.NORMAL
                }
            )
        }
        dispatch(CocosRoomManagerMuteUserClosure2x3(statusChanged))
        Rlt.Success(Any())
    }

    /**
     * Diffs by seat index. Example: speakingSeats {0:A, 2:B} and speaking {0:A, 3:C} give seat 3
     * SPEAKING, seat 0 no event, and seat 2 NORMAL or CLOSE; afterwards speakingSeats is {0:A,
     * 3:C}.
     */
    internal fun handleUserSpeaking(speaking: Map<Int, Long>) {
        val changedSeats = mutableListOf<UserMicStatus>()
        for ((seatIndex, uid) in speaking) {
            if (speakingSeats.contains(seatIndex)) {
                speakingSeats.remove(seatIndex)
            } else {
                changedSeats += UserMicStatus(seatIndex, uid, MicStatus.SPEAKING)
            }
        }
        speakingSeats.entries.map { entry ->
            val muteUserSelf = isUserMute(entry.value)
            val player = getPlayerBySeat(entry.key)
            // NORMAL only when neither the old speaker's uid nor the non-empty player now at that
            // seat is muted; otherwise the seat is reported as CLOSE.
            val closeAndMute = !muteUserSelf && !(player?.isEmpty?.let { !it && isUserMute(player.playerId) } ?: false)
            UserMicStatus(entry.key, entry.value, if (closeAndMute) MicStatus.NORMAL else MicStatus.CLOSE)
        }.forEach {
            changedSeats += it
        }
        speakingSeats.clear()
        speakingSeats.putAll(speaking)
        // Nothing is dispatched when the speaking set did not change.
        if (changedSeats.isNotEmpty()) {
            dispatch(CocosRoomManagerHandleUserSpeakingClosure3(changedSeats))
        }
    }

    override fun notifyUserSpeaking() {
        launch {
            handleUserSpeaking(speakingSeats.toMap())
        }
    }

    override suspend fun rejoinRoom(): Rlt<Any> {
        if (rejoining) {
            return Rlt.Failure(RoomJoiningError())
        }
        // Example: a last rejoin at 100000 ms and now 150000 ms gives 50000, which is within
        // 60000, so the call is refused.
        if (SystemClock.elapsedRealtime() - lastRejoinTime <= 60 * DateUtils.SECOND_IN_MILLIS) {
            return Rlt.Failure(RoomRejoiningTooOftenError())
        }
        // The flag and timestamp are set before any suspension, so a call that arrives meanwhile
        // is turned away by the checks above.
        rejoining = true
        lastRejoinTime = SystemClock.elapsedRealtime()
        val result: Rlt<Any> = withContext(coroutineContext) {
            val roomIdResult = observeRoomId
            if (roomIdResult is Rlt.Failure) {
                rejoining = false
                return@withContext roomIdResult
            }
            val gameResult = observeGame
            if (gameResult is Rlt.Failure) {
                rejoining = false
                return@withContext gameResult
            }
            val roomId = (roomIdResult as Rlt.Success<Long>).data
            val roomType = (gameResult as Rlt.Success<Game>).data
            val currRoomId = this@CocosRoomManager.roomId
            // joinRoom is already joining this same room and game, so no second join is started.
            if (currRoomId != null && currRoomId == roomId && game == roomType) {
                Logger2.f(TAG_MEDIA, "rejoinCall, room joining, roomId:$roomId, gameType:$roomType")
                rejoining = false
                return@withContext Rlt.Success(Any())
            }
            // The finally block clears the flag even if joinRoom throws.
            val joinResult = try {
                // The reconnect flag makes joinRoom skip both the same-room shortcut and the leave
                // of the previous room.
                joinRoom(SocketJoinRoomReq(roomType, roomId, true))
            } finally {
                rejoining = false
            }
            joinResult
        }
        Logger2.i(TAG_MEDIA, "rejoinCall, roomId:$roomId, gameType:$game", result)
        return result
    }

    companion object {
        /**
         * Log tag for room and media state changes; TAG_CALL prefixes the wake and wifi lock
         * names.
         */
        private const val TAG_MEDIA = "tag_cocos_game_media"
        private const val TAG_CALL = "call"
    }
}
