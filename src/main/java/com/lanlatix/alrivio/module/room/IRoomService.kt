/*
 * Declares the room feature's contract: joining and leaving the channel, mic seat queries and
 * operations, listener and protocol callback registration, RTC token and switch, hot room lookups,
 * room user info, view model getters keyed by a ViewModelStoreOwner, and float views. Queries that
 * may have nothing to report return nullable values, and calls that can fail return Result2.
 * Several calls are suspend functions and must be made from a coroutine.
 */
package com.lanlatix.alrivio.module.room

import androidx.lifecycle.ViewModelStoreOwner
import app.notify.Payload
import app.room.info.RoomStateRepository
import app.room.provider.RoomEventProvider
import app.room.provider.RoomMemberProvider
import app.room.provider.RoomStateProvider
import app.socket.Response
import app.typed.TypedItem
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.frame.media.IMediaHost
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.MicSeatInfo
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.WeddingPartyRoomInfo
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import roomgame.RoomGameViewModel
import mic.MicSeatActions
import mic.MicSeatListener
import app.settings.Result2

/**
 * Also extends ServiceProvider, keyed on this interface, and IMediaHost, so an implementation has
 * to supply their members as well, such as the service property and getMediaConfig that RoomModule
 * overrides.
 */
interface IRoomService : ServiceProvider<IRoomService>, IMediaHost {
    fun reset()
    suspend fun getOwnerUid(): Result2<Long>
    fun getCurrentRoomId(): Long?
    fun getRoomSeatViewModel(owner: ViewModelStoreOwner): RoomEventProvider?
    fun getRoomMicViewModel(owner: ViewModelStoreOwner): RoomStateRepository?
    fun getRoomChatViewModel(owner: ViewModelStoreOwner): RoomStateProvider?
    fun getRoomGameViewModel(owner: ViewModelStoreOwner):RoomGameViewModel?
    fun getGaldeToViewModel(owner: ViewModelStoreOwner): RoomMemberProvider?
    fun isRoomLocked(): Boolean
    fun isRoomJoined(): Boolean
    fun isRoomOpen(): Boolean
    /**
     * The room pair takes MicSeatActions and the mic pair takes MicSeatListener, so the two pairs
     * register different listener types and each add has its own matching remove.
     */
    fun addRoomListener(listener: MicSeatActions)
    fun removeRoomListener(listener: MicSeatActions)
    fun addMicListener(listener: MicSeatListener)
    fun removeMicListener(listener: MicSeatListener)
    fun clearRoomState()
    suspend fun refreshRoomInfo(): Result2<Any>
    suspend fun joinChannel(reason: JoinChannelReason): Result2<Any>
    suspend fun leaveChannel(reason: LeaveChannelReason)
    suspend fun checkRoomPermission(): Result2<Boolean>
    fun getCurrentUid(): Result2<Long>
    /**
     * Acts on the seat at the given MicIndex for the given uid; Result2 wraps the socket Response,
     * so a call either fails before any Response exists or succeeds carrying one.
     */
    suspend fun operateMic(operate: MicOperate, index: MicIndex, uid: Long): Result2<Response<Any>>
    fun containsUids(uids: Set<Long>): Boolean
    fun getMicUidSet(): Set<Long>
    /**
     * Gives two RoomMicMode values as a Pair, or null when there is nothing to report.
     */
    fun getMicModePair(): Pair<RoomMicMode, RoomMicMode>?
    /**
     * The most popular room's id. The fallback fails with AABModuleNotInitError.
     */
    suspend fun getTop1HotRoomId(): Result2<Long>
    /**
     * One of the first popular rooms, picked at random. The fallback fails with AABModuleNotInitError.
     */
    suspend fun getRandomHotRoomId(): Result2<Long>
    fun setMicMuted(muted: Boolean, reason: MicMuteReason): Result2<Any>
    fun getRoomOwnerUid(): Long?

    fun isInChannel(): Boolean
    fun isSelfOnMic(): Boolean
    fun getMicSeatInfo(uid: Long): MicSeatInfo?
    fun getMicSeatInfoByIndex(index: MicIndex): MicSeatInfo?
    fun getMicDisplayName(micIndex: Int): String?
    fun getMicIndexByUid(uid: Long): MicIndex
    suspend fun getRtcToken(channel: String, type: RtcType): Result2<String>
    fun isRtcEnabled(): Boolean
    fun sendMessage(text: String)
    suspend fun getRoomUserInfos(uids: Set<Long>, cache: Boolean): Result2<Map<Long, WeddingPartyRoomInfo>>
    /**
     * Generic over the Payload subtype, so each ProtocolNotify is typed to the payload it handles;
     * pair every register with unregisterCallback.
     */
    fun <T : Payload> registerCallback(callback: ProtocolNotify<T>)
    fun <T : Payload> unregisterCallback(callback: ProtocolNotify<T>)
    /* Float View */
    fun createFloatView(data: TypedItem): BaseFloatView?
    fun getFloatView(data: TypedItem): BaseFloatView?

    fun release()
    /**
     * In RoomModule's fallback object this is the only member that makes a call instead of
     * returning a fixed value.
     */
    fun init()

}
