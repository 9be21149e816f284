/*
 * Adapts the SDK room service, looked up through getSdkRoomService() on each call, to the module's
 * IRoomService interface, and adds HTTP lookups, view model getters and float view factories.
 * Seat, member, join and attribute queries each forward to a controller of that service. HTTP
 * calls go through a lazily created RoomHttpApi, and their results come back as Resource2 Success
 * or Failure. As a room flow listener, it passes room and channel state changes on to every
 * registered ChannelStateReceiver. Members not overridden here fall through to the service from
 * RoomModule.createService(), while the service property hands back this instance.
 */
package com.lanlatix.alrivio.room

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import channel.ChannelStateReceiver
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.media.MediaConfig
import com.lanlatix.frame.media.MediaJoinRequest as MediaParams
import com.lanlatix.frame.media.MediaSessionInfo
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.media.MediaType
import com.lanlatix.alrivio.module.room.IRoomService
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel2
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.data.RoomListType
import com.lanlatix.alrivio.module.room.data.RoomMicMode as ModuleRoomMicMode
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.minimize.manager.getMinimizeRoomManager
import com.lanlatix.alrivio.room.minimize.view.MinimizedRoomFloatView
import com.lanlatix.alrivio.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.alrivio.room.roomlist.viewmodel.RoomListViewModel2
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.sdk.service.getRoomService as getSdkRoomService
import com.lanlatix.alrivio.room.service.KeepForegroundService
import com.lanlatix.alrivio.room.viewmodel.RoomMemberViewModel2
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import com.lanlatix.alrivio.room.viewmodel.WeddingRedPacketEventCallback as WeddingRedPacketViewModel2
import com.lanlatix.alrivio.room.wedding.datasource.WeddingRedPacketViewModel
import com.lanlatix.alrivio.room.wedding.datasource.weddingRedPacketManager
import com.lanlatix.alrivio.room.wedding.floatview.WeddingRedPackHeadlineFloatView
import com.lanlatix.alrivio.room.wedding.floatview.WeddingRedPacketFloatViewParams
import redpacket.WeddingRedPacketIconUrls
import app.util.ThreadSafeList
import room.model.FlowStateInfo
import app.notify.Payload as ChannelEvent
import roomdata.LimitTimeGiftConfig
import room.model.RoomInfo
import roomdata.RoomInfoListRequest as RoomInfoRequest
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2
import app.socket.Response as ApiResponse
import roomapi.RoomHttpApi
import floatview.FloatViewData
import roomstate.RoomFlowListener as RoomEventListener2
import kotlin.random.Random

/**
 * The room module's service behind RoomModule; members it does not implement answer as the module's fallback.
 */
class RoomServiceImpl : IRoomService by RoomModule.createService(), RoomEventListener2 {

    /**
     * Receivers that onRoomStateChanged and onChannelStateChanged walk with forEachItem when a
     * state they handle is reached.
     */
    private val listeners = ThreadSafeList<ChannelStateReceiver>()
    /**
     * Built on the first getRoomHttpService() call and reused by every HTTP method below.
     */
    private val roomHttpService = lazy(RoomServiceImplRoomHttpServiceClosure2)
    override fun init() {
        getMinimizeRoomManager().init()
    }

    override fun release() {
        // Besides releasing the SDK room service, clears the wedding red packet headline queue so
        // no queued headline outlives this release.
        getSdkRoomService().release()
        weddingRedPacketManager.resetHeadlineQueue()
    }

    override fun isSelfOnMic(): Boolean {
        return getSdkRoomService().getSeatController().isOnMic(ProfileManager.getMyUid())
    }

    /**
     * True only when the set is non-empty and every uid is on a mic. With {1, 2} and only uid 1
     * seated, the loop returns false at uid 2, and an empty set returns false before any seat
     * lookup.
     */
    override fun containsUids(uids: Set<Long>): Boolean {
        if (uids.isEmpty()) return false
        uids.forEach {
            if (!getSdkRoomService().getSeatController().isOnMic(it)) return false
        }
        return true
    }

    fun isInRoomActivity(): Boolean {
        return AppUtil.getTopActivity() is RoomActivity
    }

    fun getMicIndex(uid: Long): MicIndex {
        return getSdkRoomService().getSeatController().getMicIndex(uid)
    }

    /**
     * A successful response whose payload is missing, or whose superMicEnabled is null or false,
     * still yields Success(false). An HTTP failure is passed back unchanged.
     */
    suspend fun isSuperMicOpen(): Resource2<Boolean> {
        return when (val r = getRoomHttpService().getVipMicConfig()) {
            is Resource2.Success -> {
                Resource2.Success(r.data.data?.superMicEnabled == true)
            }

            is Resource2.Failure -> r
        }
    }

    fun isAdmin(): Boolean {
        return getSdkRoomService().getMemberController().getMemberRole(ProfileManager.getMyUid()) == MemberRoomRole.ADMIN
    }

    fun isOwner(): Boolean {
        return getSdkRoomService().getMemberController().getMemberRole(ProfileManager.getMyUid()) == MemberRoomRole.OWNER
    }

    override fun getMicUidSet(): Set<Long> {
        return getSdkRoomService().getSeatController().getOnMicUids()
    }

    override fun getCurrentRoomId(): Long? {
        return getSdkRoomService().getJoinController().currentRoomId
    }

    fun getRoomIdResult(): Resource2<Long> {
        return getSdkRoomService().getJoinController().fetchRoomId()
    }

    override fun getRoomOwnerUid(): Long? {
        return getSdkRoomService().getMemberController().ownerUid
    }

    override suspend fun getRtcToken(channel: String, type: RtcType): Resource2<String> {
        return getSdkRoomService().getJoinController().fetchRtcToken(channel, type)
    }

    override fun <T : ChannelEvent> registerCallback(callback: ProtocolNotify<T>) {
        getSdkRoomService().getJoinController().subscribeRoomNotify(callback)
    }

    override fun <T : ChannelEvent> unregisterCallback(callback: ProtocolNotify<T>) {
        getSdkRoomService().getJoinController().unSubscribeRoomNotify(callback)
    }

    /**
     * Suspends until the join controller's join finishes and returns its Resource2 as is.
     */
    override suspend fun joinChannel(reason: JoinChannelReason): Resource2<Any> {
        return getSdkRoomService().getJoinController().suspendJoinChannel(reason)
    }

    fun isMediaReady(): Boolean {
        return getSdkRoomService().getMediaSession().isInChannel()
    }

    override fun isInChannel(): Boolean {
        return getSdkRoomService().getJoinController().isConnected
    }

    override suspend fun leaveChannel(reason: LeaveChannelReason) {
        getSdkRoomService().getJoinController().leaveChannel(reason)
    }

    suspend fun operateMic(
        operate: MicOperate,
        index: MicIndex,
        targetUid: Long
    ): Resource2<ApiResponse<Any>> {
        return getSdkRoomService().getSeatController().seatOperate(operate, index, targetUid)
    }

    fun addListener(l: ChannelStateReceiver) {
        // Register with the SDK once, when the first listener arrives
        if (listeners.isEmpty()) {
            getSdkRoomService().getJoinController().unregisterListener(this)
        }
        listeners.add(l)
    }

    fun startKeepForeground() {
        KeepForegroundService.startKeepRoomForeground()
    }

    fun stopKeepForeground() {
        KeepForegroundService.stopKeepRoomForeground()
    }

    override fun getMediaConfig(): MediaConfig {
        // Returns a fresh anonymous MediaConfig on each call. Its methods read the join controller
        // at call time, so they reflect the room state when invoked, not when the config was
        // built.
        return object : MediaConfig {
            override fun isBusy(): Boolean {
                return getSdkRoomService().getJoinController().isInChannel
            }

            /**
             * Asks the join controller to leave the room with reason ENTER_OTHER_MEDIA and always
             * reports Success, whatever tryLeaveRoom does.
             */
            override suspend fun leave(): Resource2<Any> {
                getSdkRoomService().getJoinController().tryLeaveRoom(LeaveRoomReason.ENTER_OTHER_MEDIA, true)
                return Resource2.Success(Any())
            }

            suspend fun rejoinMedia(): Resource2<Any> {
                return getSdkRoomService().getJoinController().reconnectChannel()
            }

            /**
             * Leaves the room's channel; the room itself is kept.
             */
            override suspend fun stop() {
                getSdkRoomService().getJoinController().leaveChannel(LeaveChannelReason.INITIATIVE)
            }

            override fun getMediaInfo(): MediaSessionInfo {
                // Fixed description of this media: the chat room media type with its localized
                // label, plus false as the second MediaSessionInfo argument.
                return MediaSessionInfo(
                    MediaParams(MediaType.CHAT_ROOM.type, ResourceUtils.getString(R.string.room_chat)),
                    false
                )
            }

            override fun getRoomId(): Long? {
                return getSdkRoomService().getJoinController().currentRoomId
            }
        }
    }

    /**
     * Wraps the join controller's current channelInfo in Success. When it is null, returns Failure
     * with a default ErrorInfo.
     */
    suspend fun getCurrentRoomDetail(): Resource2<Any> {
        return getSdkRoomService().getJoinController().channelInfo?.let { Resource2.Success(it) } ?: Resource2.Failure(ErrorInfo())
    }

    fun getRoomHttpService(): RoomHttpApi = roomHttpService.value

    /**
     * Requests the popular room list with arguments 0 and 3 and returns the first room id. A
     * failed request, a null or empty id list, or a null first entry each give Failure with a
     * default ErrorInfo.
     */
    override suspend fun getTop1HotRoomId(): Resource2<Long> {
        val httpApi = getRoomHttpService()
        val resource = httpApi.fetchRoomList(
            RoomListType.Popular.value,
            0,
            3
        )
        if (resource is Resource2.Success) {
            val room = resource.data.data?.roomIds
            // Guards against a null or empty list before indexing, so getOrNull(0) only runs on a
            // non-empty list.
            if (room?.size == null || room?.size == 0) {
                return Resource2.Failure(ErrorInfo())
            }
            resource.data.data?.roomIds?.getOrNull(0)?.let {
                return Resource2.Success(it)
            } ?: kotlin.run {
                return Resource2.Failure(ErrorInfo())
            }
        } else {
            return Resource2.Failure(ErrorInfo())
        }
    }

    /**
     * Same request and failure rules as getTop1HotRoomId, but picks an id at random from the
     * returned list.
     */
    override suspend fun getRandomHotRoomId(): Resource2<Long> {
        val httpApi = getRoomHttpService()
        val resource = httpApi.fetchRoomList(
            RoomListType.Popular.value,
            0,
            3
        )
        if (resource is Resource2.Success) {
            val room = resource.data.data?.roomIds
            if (room?.size == null || room?.size == 0) {
                return Resource2.Failure(ErrorInfo())
            }
            resource.data.data?.roomIds?.getOrNull(
                (0 until room.size).random(Random.Default)
            )?.let {
                return Resource2.Success(it)
            } ?: kotlin.run {
                return Resource2.Failure(ErrorInfo())
            }
        } else {
            return Resource2.Failure(ErrorInfo())
        }
    }

    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        // Only entering and leaving the room reach the receivers. Every other target state is
        // ignored, and fromState is not used.
        when (toState) {
            RoomState.ROOM_IN -> {
                listeners.forEachItem(RoomServiceImplOnRoomStateChangedClosure(flowStateInfo))
            }

            RoomState.ROOM_LEAVE -> {
                listeners.forEachItem(RoomServiceImplOnRoomStateChangedClosure2(flowStateInfo))
            }

            else -> {}
        }
    }

    override fun onChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {
        // Same filtering for the channel: only CHANNEL_IN and CHANNEL_LEAVE are passed on, each
        // with the flowStateInfo of the change.
        when (toState) {
            ChannelState.CHANNEL_IN -> {
                listeners.forEachItem(RoomServiceImplOnChannelStateChangedClosure(flowStateInfo))
            }

            ChannelState.CHANNEL_LEAVE -> {
                listeners.forEachItem(RoomServiceImplOnChannelStateChangedClosure2(flowStateInfo))
            }

            else -> {}
        }
    }

    override fun getMicDisplayName(resId: Int): String {
        return WeddingRedPacketIconUrls.getIconUrl(resId)
    }

    fun createMinimizedFloatView(data: FloatViewData): BaseFloatView {
        return MinimizedRoomFloatView(data)
    }

    /**
     * Builds a headline view only for WeddingRedPacketFloatViewParams. Any other FloatViewData
     * yields null, which the caller must handle.
     */
    fun createWeddingHeadlineFloatView(data: FloatViewData): BaseFloatView? {
        return if (data is WeddingRedPacketFloatViewParams) {
            WeddingRedPackHeadlineFloatView(data)
        } else {
            null
        }
    }

    /**
     * ViewModelProvider creates the view model through RoomViewModelFactory the first time for
     * this owner. Later calls on the same owner return that stored instance.
     */
    fun getRoomAttrViewModel(owner: ViewModelStoreOwner): RoomAttrViewModel2 {
        return ViewModelProvider(owner, RoomViewModelFactory())[RoomAttrViewModel::class.java]
    }

    fun getRoomMemberViewModel(owner: ViewModelStoreOwner): RoomMemberViewModel2 {
        return ViewModelProvider(owner, RoomViewModelFactory())[RoomMemberViewModel::class.java]
    }

    fun getWeddingRedPacketViewModel(owner: ViewModelStoreOwner): WeddingRedPacketViewModel2 {
        return ViewModelProvider(owner, RoomViewModelFactory())[WeddingRedPacketViewModel::class.java]
    }

    /**
     * Null while the join controller has no current room id. Otherwise pairs the seat controller's
     * mic mode and mic layout, converted by enum name.
     */
    override fun getMicModePair(): Pair<ModuleRoomMicMode, ModuleRoomMicMode>? {
        return getSdkRoomService().getJoinController().currentRoomId?.let {
            Pair(
                ModuleRoomMicMode.valueOf(getSdkRoomService().getSeatController().micMode.name),
                ModuleRoomMicMode.valueOf(getSdkRoomService().getSeatController().micLayout.name)
            )
        }
    }

    suspend fun getRoomInfo(
        uidSet: Set<Long>,
        forceRefresh: Boolean
    ): Resource2<Map<Long, RoomInfo>> {
        // Sends the uid set as a list and keys the result by each RoomInfo's roomId. A missing
        // roomInfos list gives Success with an empty map.
        return when (val r = getRoomHttpService().fetchRoomInfoList(
            RoomInfoRequest(uidSet.toList())
        )) {
            is Resource2.Success -> {
                val result = HashMap<Long, RoomInfo>()
                r.data.data?.roomInfos?.forEach {
                    // If two entries share a roomId, the later one in the list replaces the
                    // earlier.
                    result[it.roomId] = it
                }
                Resource2.Success(result)
            }

            is Resource2.Failure -> r
        }
    }

    fun getRoomList(): List<LimitTimeGiftConfig> {
        return getSdkRoomService().getAttrController().getRoomLimitTimeGifts()
    }

    fun getRoomListViewModel(owner: ViewModelStoreOwner): RoomListViewModel2 {
        return ViewModelProvider(owner, RoomViewModelFactory())[RoomListViewModel::class.java]
    }

    /**
     * Returns this implementation rather than the delegate from RoomModule.createService(), so
     * callers reaching the service through this property get the overrides above.
     */
    override val service: IRoomService
        get() = this

}
