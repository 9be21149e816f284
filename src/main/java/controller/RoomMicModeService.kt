/*
 * Extends RoomGuard with the mic-seat state of a room: the mic mode and layout, an apply-on-mic
 * status, and lookups from seat index to seat info and from uid to seat index. Seat state arrives
 * through onMicSeatsInfoUpdate, or is loaded by getMicSeatsInfo or getMicSeatsInfoFromCache. Seat
 * operations and the apply, cancel, agree and reject flow are suspend calls that return Result2.
 */
package controller

import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.data.ApplyOnMicStatus
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.data.MicSeatsInfo
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import room.callback.RoomGuard
import roomstate.RoomEvent

/**
 * The room's mic seats: who sits where, taking and leaving seats, applying for a seat.
 */
interface RoomMicModeService<L : RoomEvent> : RoomGuard<L> {
    var micMode: RoomMicMode
    var micLayout: RoomMicMode
    var applyOnMicStatus: ApplyOnMicStatus

    fun getMicSeatInfo(micIndex: MicIndex): MicSeatInfo
    fun getMicIndex(uid: Long): MicIndex
    fun getOnMicUids(): Set<Long>
    fun isMicMute(uid: Long): Boolean
    fun resetApplyOnMicStatus()
    fun onMicSeatsInfoUpdate(res: MicSeatsInfo?, isReConnect: Boolean)
    /**
     * Nullable, so a caller must handle the case where no index is returned.
     */
    fun getFirstEmptyMicIndex(): MicIndex?
    suspend fun getMicSeatsInfo(isOwnerPositioShowUserInfo: Boolean, isBatchUserInfo: Boolean): Result2<Any>
    suspend fun getMicSeatsInfoFromCache()

    /**
     * MIC_OPERATE_REQUEST: take, leave, lock, unlock, mute or unmute [micIndex] for [uid]; the seats
     * then come back in a MIC_PUSH.
     */
    suspend fun seatOperate(op: MicOperate, micIndex: MicIndex, uid: Long): Result2<Response<Any>>
    suspend fun cancelOnMicApply(): Result2<Any>
    suspend fun applyOnMic(): Result2<Any>
    suspend fun rejectOnMicApply(uid: Long): Result2<Any>
    suspend fun agreeOnMicApply(micUid: Long): Result2<Any>
    fun showCancelOnMicApplyDialog(enterRoomInfo: EnterRoomInfo, onConfirm: () -> Unit): Boolean
    suspend fun getOnMicApplicationList(): Result2<List<UserInfo>>
}
