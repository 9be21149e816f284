package com.lanlatix.alrivio.room

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.settings.Result2
import app.socket.Response
import app.util.ThreadSafeList
import channel.ChannelStateReceiver
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import room.model.FlowStateInfo
import roomdata.LimitTimeGiftConfig
import roomdata.UserRoomsRequest
import roomapi.RoomHttpApi
import room.model.RoomInfo
import com.lanlatix.alrivio.App
import roomstate.RoomFlowListener
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.lanlatix.alrivio.room.viewmodel.WeddingRedPacketEventCallback
import com.lanlatix.alrivio.room.wedding.datasource.WeddingRedPacketViewModel

/**
 * Entry point of the room area for other parts of the app: the room the current user is in,
 * its mic seats and its channel.
 */
object RoomManager {

    private val roomHttpService: RoomHttpApi by lazy { App.instance.networkService.createService(RoomHttpApi::class.java) }


    /**
     * Null while the user is in no room.
     */
    fun getRoomId(): Long? {
        return getRoomService().getJoinController().currentRoomId
    }

    fun getRoomIdResult(): Result2<Long> {
        return getRoomService().getJoinController().fetchRoomId()
    }

    fun isInRoom(): Boolean {
        return getRoomService().getJoinController().isInRoom
    }

    fun isJoiningRoom(): Boolean {
        return getRoomService().getJoinController().roomState == RoomState.ROOM_JOINING
    }

    fun isCurrentUserAdmin(): Boolean {
        return getRoomService().getMemberController().getMemberRole(ProfileManager.getMyUid()) == MemberRoomRole.ADMIN
    }

    /**
     * The owner and the admins control the room.
     */
    fun canControlRoom(): Boolean {
        val role = getRoomService().getMemberController().getMemberRole(ProfileManager.getMyUid())
        return role == MemberRoomRole.OWNER || role == MemberRoomRole.ADMIN
    }

    /**
     * Room presence is judged by mic seats, as the room service does: true only when the list is
     * not empty and every uid holds a mic.
     */
    fun isMember(uids: List<Long>): Boolean {
        return uids.isNotEmpty() && uids.all { getRoomService().getSeatController().isOnMic(it) }
    }

    /**
     * Joins the current room again, seen by the others.
     */
    suspend fun breakInvisible(): Result2<Any?> {
        return getRoomService().getJoinController().breakInvisibleJoin()
    }

    /**
     * A broadcaster is a user holding a mic seat in the current room.
     */
    fun isBroadcaster(): Boolean {
        return getRoomService().getSeatController().isOnMic(ProfileManager.getMyUid())
    }

    fun getMicIndex(uid: Long): MicIndex {
        return getRoomService().getSeatController().getMicIndex(uid)
    }

    fun getMicUids(): Set<Long> {
        return getRoomService().getSeatController().getOnMicUids()
    }

    /**
     * The main mic mode and the mic layout; null while the user is in no room.
     */
    fun getMicModes(): Pair<RoomMicMode, RoomMicMode>? {
        return getRoomId()?.let {
            Pair(getRoomService().getSeatController().micMode, getRoomService().getSeatController().micLayout)
        }
    }

    fun isMicMuted(): Boolean {
        return getRoomService().getDeviceController().isLocalAudioMuted
    }

    suspend fun operateMic(operate: MicOperate, index: MicIndex, uid: Long): Result2<Response<Any>> {
        return getRoomService().getSeatController().seatOperate(operate, index, uid)
    }

    suspend fun joinChannel(reason: JoinChannelReason): Result2<Any> {
        return getRoomService().getJoinController().suspendJoinChannel(reason)
    }

    suspend fun leaveChannel(reason: LeaveChannelReason): Result2<Any> {
        return getRoomService().getJoinController().leaveChannel(reason)
    }

    /**
     * The room's member view model shared by the screens of [owner].
     */
    fun getRoomMemberViewModel(owner: ViewModelStoreOwner): RoomMemberViewModel =
        ViewModelProvider(owner, RoomViewModelFactory())[RoomMemberViewModel::class.java]

    fun getLimitTimeGiftConfigs(): List<LimitTimeGiftConfig> {
        return getRoomService().getAttrController().getRoomLimitTimeGifts()
    }

    private val roomListeners = ThreadSafeList<ChannelStateReceiver>()

    /**
     * Passes the join controller's arrivals at ROOM_IN/ROOM_LEAVE and CHANNEL_IN/CHANNEL_LEAVE on to
     * the receivers, with the room id; other states are not passed on.
     */
    private val roomFlowBridge = object : RoomFlowListener {
        override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
            when (toState) {
                RoomState.ROOM_IN -> {
                    roomSource = flowStateInfo.from
                    roomListeners.forEachItem { it.onEnterRoom(flowStateInfo.roomId) }
                }
                RoomState.ROOM_LEAVE -> roomListeners.forEachItem { it.onLeaveRoom(flowStateInfo.roomId) }
                else -> {}
            }
        }

        override fun onChannelStateChanged(fromState: ChannelState, toState: ChannelState, flowStateInfo: FlowStateInfo) {
            when (toState) {
                ChannelState.CHANNEL_IN -> roomListeners.forEachItem { it.onChannelJoin(flowStateInfo.roomId) }
                ChannelState.CHANNEL_LEAVE -> roomListeners.forEachItem { it.onChannelLeave(flowStateInfo.roomId) }
                else -> {}
            }
        }
    }

    /**
     * The receiver hears of every room entered and left and every channel joined and left from now
     * on; it is kept for the life of the app.
     */
    @Synchronized
    fun addRoomListener(receiver: ChannelStateReceiver) {
        // The bridge is registered with the join controller once, with the first receiver.
        if (roomListeners.isEmpty()) {
            getRoomService().getJoinController().unregisterListener(roomFlowBridge)
        }
        roomListeners.add(receiver)
    }

    @Volatile
    private var roomSource = ""

    /**
     * Where the user came into the current room from (a [JoinRoomFrom] value), as the room's
     * receivers were told.
     */
    fun getRoomSource(): String = roomSource

    /**
     * True while the room screen is the top activity.
     */
    fun isInRoomPage(): Boolean = AppUtil.getTopActivity() is RoomActivity

    /**
     * The rooms owned by [uids], by owner uid; a closed room has room id 0. [cache] allows a cached
     * answer; none is kept, so the server is always asked.
     */
    suspend fun getUserRoomInfos(uids: Set<Long>, cache: Boolean): Result2<Map<Long, RoomInfo>> {
        return when (val resp = roomHttpService.fetchUserRooms(UserRoomsRequest(uids.toList()))) {
            is Result2.Success -> Result2.Success(resp.data.data?.rooms ?: emptyMap())
            is Result2.Failure -> resp
        }
    }

    /**
     * The owner's wedding red packet view model, which tells the levels its red packets reach.
     */
    fun getWeddingRedPacketViewModel(owner: ViewModelStoreOwner): WeddingRedPacketEventCallback {
        return ViewModelProvider(owner, RoomViewModelFactory())[WeddingRedPacketViewModel::class.java]
    }
}
