/*
 * Joins and leaves rooms through a socket service, with an HTTP join as an alternative, and passes
 * room broadcast notifications on to listeners grouped by notify URI. A join sends the invisible
 * flag and turns the backend payload into a JoinResult, and a failed join carries the room id in
 * its error. Entering a room records the enter time, registers a global broadcast listener and
 * subscribes an RTC-change listener, and exiting undoes both steps. Broadcasts are routed by their
 * broadcastUri to that URI's subscribers, and an RTC change to a different type stops music,
 * leaves the media channel, switches the type and joins again.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import android.os.SystemClock
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.ProtocolNotify as RequestCallback
import com.lanlatix.frame.room.controller.impl.BaseJoinController
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.music.MusicModule
import com.lanlatix.alrivio.module.music.data.StopMusicReason
import com.lanlatix.alrivio.room.data.RoomNotifyType
import com.lanlatix.alrivio.room.sdk.data.RoomNoInRoomError
import com.lanlatix.alrivio.room.stat.RoomDurationReporter
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger
import app.roomcontext.RoomContext as RoomFlowContext
import room.model.FlowStateInfo
import room.model.JoinRoomReq as JoinRequest
import room.model.JoinRoomRes as JoinResult
import room.model.OnlineInfo
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify
import app.notify.Payload as ChannelEvent
import roomproto.HttpJoinRequest
import roomproto.LeaveRoomRequest
import app.notify.RtcChangedNotify
import roomproto.SocketJoinRequest
import app.settings.Result2 as Resource2
import roomapi.RoomSocketService as ChatRepository
import roomapi.RoomHttpApi
import controller.JoinController
import roomerror.ErrorConverter
import roomstate.RoomFlowListener as RoomEventListener2
import app.util.ThreadSafeList as ListenerGroup

/**
 * 通用的进入房间逻辑
 */
internal class WPJoinController(ctx: RoomFlowContext) : BaseJoinController<RoomEventListener2>(ctx), JoinController<RoomEventListener2> {

    val context: RoomFlowContext
        get() = ctx

    /**
     * Resolved on first use; the !! throws if the network service has no socket service
     * registered.
     */
    private val roomSocketService by lazy {
        App.instance.networkService.getService(ChatRepository::class.java)!!
    }

    private val roomHttpService by lazy {
        App.instance.networkService.createService(RoomHttpApi::class.java)
    }

    /**
     * Sent with every join request and copied into JoinResult; breakInvisibleJoin clears it after
     * a successful rejoin.
     */
    private var invisibleJoin: Boolean = false

    // key为RoomNotifyUri，value为监听器列表
    private val roomNotifyListeners = ConcurrentHashMap<String, ListenerGroup<RequestCallback<Any>>>()

    override fun setInvisibleJoin(invisible: Boolean) {
        invisibleJoin = invisible
    }

    override fun isInvisibleJoin(): Boolean {
        return invisibleJoin
    }

    /**
     * A listener whose uri is empty is dropped with only a log line. The cast to
     * RequestCallback<Any> is unchecked, so a listener has to use the URI whose broadcast payload
     * matches T, or handle will get a payload of the wrong type.
     */
    override fun <T : ChannelEvent> subscribeRoomNotify(l: RequestCallback<T>) {
        synchronized(roomNotifyListeners) {
            val notifyUri = l.uri
            if (notifyUri.isEmpty()) {
                Logger.d("tag_room_notify", "subscribeRoomNotify, notify uri is empty")
                return
            }
            @Suppress("UNCHECKED_CAST")
            val listenerGroup = roomNotifyListeners[notifyUri] ?: ListenerGroup<RequestCallback<Any>>().also {
                roomNotifyListeners[notifyUri] = it
            }
            listenerGroup.add(l as RequestCallback<Any>)
        }
    }

    override fun <T : ChannelEvent> unSubscribeRoomNotify(l: RequestCallback<T>) {
        synchronized(roomNotifyListeners) {
            val notifyUri = l.uri
            if (notifyUri.isEmpty()) {
                Logger.d("tag_room_notify", "unSubscribeRoomNotify, notify uri is empty")
                return
            }
            @Suppress("UNCHECKED_CAST")
            roomNotifyListeners[notifyUri]?.remove(l as RequestCallback<Any>)
        }
    }

    /**
     * Comes from the base class's channelInfo, not from enterTime.
     */
    override val isInRoom: Boolean
        get() = channelInfo != null

    override suspend fun leaveRoomById(roomId: Long): Resource2<Any> {
        // Whatever the success payload holds is thrown away and replaced by a bare Any, while
        // failures pass through unchanged.
        val result = roomSocketService.leaveRoom(LeaveRoomRequest(roomId))
        return when (result) {
            is Resource2.Success<*> -> Resource2.Success(Any())
            is Resource2.Failure -> result
        }
    }

    override suspend fun fetchRtcToken(channelId: String, type: RtcType): Resource2<String> {
        val result = roomHttpService.getChannelToken(channelId, type.type)
        return when (result) {
            is Resource2.Success -> {
                // A successful call whose body carries no data becomes a Failure with
                // CommonDataNullError instead of a token.
                result.data.data?.let { Resource2.Success(it.token) } ?: Resource2.Failure(CommonDataNullError())
            }
            is Resource2.Failure -> {
                result
            }
        }
    }

    // 以非隐身方式重新加入当前房间
    override suspend fun breakInvisibleJoin(): Resource2<Any?> {
        val room = channelInfo
        // When there is no current channel, it fails at once and makes no network call.
        if (room == null) {
            return Resource2.Failure(RoomNoInRoomError())
        }
        val roomId = room.roomId
        val result = roomSocketService.joinRoom(SocketJoinRequest(roomId, breakInvisible = true))
        return when (result) {
            is Resource2.Success -> {
                // The flag is cleared only after the server accepts, so a failed rejoin leaves the
                // user invisible.
                setInvisibleJoin(false)
                Resource2.Success(result.data)
            }
            is Resource2.Failure -> Resource2.Failure(ErrorConverter.convert(result.error))
        }
    }

    override fun onRelease() {
        super.onRelease()
    }

    /**
     * Elapsed realtime of entering the current room; 0 while not in a room.
     */
    var enterTime = 0L
        private set

    override fun onRoomEnter(flowStateInfo: FlowStateInfo) {
        super.onRoomEnter(flowStateInfo)
        // elapsedRealtime counts from boot and doesn't move with the wall clock, so durations
        // measured from it stay correct when the clock is changed.
        enterTime = SystemClock.elapsedRealtime()
        App.instance.networkService.registerNotify(globalListener)
        // rtcListener subscribes under RTC_CHANGED_NOTIFY. Those broadcasts reach it through
        // globalListener, handleRoomBroadcast and then notifyRoomNotify, so both registrations are
        // needed.
        subscribeRoomNotify(rtcListener)
        // 启动房间时长上报
        RoomDurationReporter.roomChange(flowStateInfo.roomId)
    }

    override fun onRoomExit(flowStateInfo: FlowStateInfo) {
        super.onRoomExit(flowStateInfo)
        enterTime = 0L
        App.instance.networkService.unregisterNotify(globalListener)
        unSubscribeRoomNotify(rtcListener)
        // 离开房间时长上报
        if (flowStateInfo.leaveUI) {
            RoomDurationReporter.roomChange(0)
        }
    }

    override suspend fun joinRoomBackend(request: JoinRequest): Resource2<JoinResult> {
        // Unlike httpJoinRoom, the socket join also sends the password.
        val result = roomSocketService.joinRoom(SocketJoinRequest(request.roomId, invisible = invisibleJoin, password = request.password))
        return when(result) {
            is Resource2.Success -> {
                val response = result.data
                // The !! throws if a successful response has no data payload.
                val roomJoinData = response.data!!
                // Null extras are filtered out so that the cast to Map<String, Any> holds; for
                // example, a roomType of 2 with null mic info leaves only key_room_type to 2.
                // Missing online info defaults to OnlineInfo(roomId, 0).
                Resource2.Success(
                    JoinResult(
                        request.roomId,
                        roomJoinData.channelToken,
                        roomJoinData.onlineInfo ?: OnlineInfo(request.roomId, 0),
                        roomJoinData.rtcInfo.rtcType,
                        invisibleJoin,
                        @Suppress("UNCHECKED_CAST")
                        (mapOf(
                            "key_room_type" to roomJoinData.roomType,
                            "key_mic_mode_info" to roomJoinData.micModeInfo,
                            "key_mic_seat_info" to roomJoinData.micSeatInfo,
                        ).filterValues { it != null } as Map<String, Any>)
                    )
                )
            }
            is Resource2.Failure -> {
                val errorInfo = ErrorConverter.convert(result.error)
                // The room id is attached to the converted error so that callers can tell which
                // join failed.
                errorInfo.data = request.roomId
                Resource2.Failure(errorInfo)
            }
        }
    }

    /**
     * Maps the response the same way but sends no password and builds no extras map, so
     * buildExtraParams returns 0 for its result.
     */
    suspend fun httpJoinRoom(request: JoinRequest): Resource2<JoinResult> {
        val result = roomHttpService.joinRoom(HttpJoinRequest(request.roomId, invisible = invisibleJoin))
        return when(result) {
            is Resource2.Success -> {
                val response = result.data
                val roomJoinData = response.data!!
                Resource2.Success(
                    JoinResult(
                        request.roomId,
                        roomJoinData.channelToken,
                        roomJoinData.onlineInfo ?: OnlineInfo(request.roomId, 0),
                        roomJoinData.rtcInfo.rtcType,
                        invisibleJoin
                    )
                )
            }
            is Resource2.Failure -> {
                val errorInfo = ErrorConverter.convert(result.error)
                errorInfo.data = request.roomId
                Resource2.Failure(errorInfo)
            }
        }
    }

    /**
     * A missing key_room_type, or one that isn't an Int, gives 0.
     */
    override fun buildExtraParams(params: Map<String, Any>): Int = params["key_room_type"] as? Int ?: 0

    private fun notifyRoomNotify(notifyUri: String, notify: ChannelEvent?) {
        // A broadcast whose field for this URI is absent arrives here as null and is dropped.
        if (notify == null) return
        // Only the map lookup is locked. The group is iterated outside the lock, so how
        // subscriptions changed during a dispatch are seen depends on ListenerGroup.
        val callbacks = synchronized(roomNotifyListeners) {
            roomNotifyListeners[notifyUri]
        }
        callbacks?.forEachItem {
            if (it.shouldHandle(notify)) {
                it.handle(notify)
            }
        }
    }

    private val globalListener = object : RequestCallback<HeadlineNotify> {
        override val uri: String = "GLOBAL_ROOM_BROADCAST"

        override fun shouldHandle(data: HeadlineNotify): Boolean {
            return data != null
        }

        override fun handle(data: HeadlineNotify) {
            handleRoomBroadcast(data)
        }
    }

    private fun handleRoomBroadcast(data: HeadlineNotify) {
        // Only these three URIs are routed, and any other broadcast is ignored.
        val uri = data.broadcastUri
        if (uri == RoomNotifyType.RTC_CHANGED_NOTIFY.uri) {
            notifyRoomNotify(uri, data.rtcChangedNotify)
        } else if (uri == RoomNotifyType.FAMILY_TOP_ROOM.uri) {
            notifyRoomNotify(uri, data.topFamilyRoomNotify)
        }
        else if (uri == RoomNotifyType.FLAG_RAISING.uri) {
            notifyRoomNotify(uri, data.flagRaisingNotify)
        }

    }

    private val rtcListener = object : RequestCallback<RtcChangedNotify> {
        override val uri: String = "RTC_CHANGED_NOTIFY"

        override fun shouldHandle(data: RtcChangedNotify): Boolean {
            return data != null
        }

        override fun handle(data: RtcChangedNotify) {
            handleRtcChangedNotify(data)
        }
    }

    private fun handleRtcChangedNotify(data: RtcChangedNotify) {
        // The media-session checks and the channel switch run in a coroutine launched from the
        // notify callback.
        launch {
            val lastRtcType = context.getMediaSession().getRtcType()
            val newRtcType = RtcType.fromType(data.rtcType)
            Logger.i("tag_room_flow", "handleRtcChangedNotify, switch rtc changed, lastRtcType:$lastRtcType, newRtcType:$newRtcType")
            // A notify with the current type does nothing; for example, if both types are the same
            // value, music and the channel are left alone.
            if (lastRtcType != newRtcType) {
                // The order matters: music is stopped and the channel is left while the old type
                // is still set, and setRtcType runs before joinChannel, so the rejoin uses the new
                // type.
                MusicModule.stopMusic(StopMusicReason.RTC_CHANGED)
                leaveChannel(LeaveChannelReason.RTC_CHANGED)
                context.getMediaSession().setRtcType(newRtcType)
                joinChannel(JoinChannelReason.RTC_CHANGED)
            }
        }
    }
}
