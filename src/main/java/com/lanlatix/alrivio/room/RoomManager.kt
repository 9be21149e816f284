package com.lanlatix.alrivio.room

import app.settings.Result2
import app.socket.Response
import channel.ChannelStateReceiver
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import roomdata.LimitTimeGiftConfig

/**
 * Entry point of the room area for other parts of the app: the room the current user is in,
 * its mic seats and its channel.
 */
object RoomManager {

    private val roomService by lazy { RoomServiceImpl() }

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

    suspend fun operateMic(operate: MicOperate, index: MicIndex, uid: Long): Result2<Response<Any>> {
        return getRoomService().getSeatController().seatOperate(operate, index, uid)
    }

    suspend fun joinChannel(reason: JoinChannelReason): Result2<Any> {
        return getRoomService().getJoinController().suspendJoinChannel(reason)
    }

    suspend fun leaveChannel(reason: LeaveChannelReason): Result2<Any> {
        return getRoomService().getJoinController().leaveChannel(reason)
    }

    fun getLimitTimeGiftConfigs(): List<LimitTimeGiftConfig> {
        return getRoomService().getAttrController().getRoomLimitTimeGifts()
    }

    fun addRoomListener(l: ChannelStateReceiver) {
        roomService.addListener(l)
    }
}
