/*
 * Channel contract for a room. It covers joining by callback or suspension, reconnecting, updating
 * channel and seat config, fetching an RTC token, and leaving the channel or the room. It also
 * exposes read-only room and connection state. It extends RoomStateListener, so an implementation
 * also receives room and channel state changes.
 */
package room.callback

import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomState
import app.settings.Result2
import room.model.JoinRoomReq
import room.model.LeaveRoomReq
import room.model.RoomInfo
import room.model.UpdateRoomInfo
import roomstate.RoomFlowListener

public interface RoomChannelApi<L : RoomFlowListener> : RoomStateListener<L> {
    /**
     * By default this joins as non-anchor with no password and no message sink. Results come back
     * through the optional ChannelMessageSink instead of a return value.
     */
    public fun joinChannel(
        reason: JoinChannelReason,
        password: String? = null,
        isAnchor: Boolean = false,
        callback: ChannelMessageSink? = null
    )

    public suspend fun reconnectChannel(): Result2<Any>

    public suspend fun updateChannelConfig(config: JoinRoomReq): Result2<Any>
    public suspend fun updateSeatConfig(config: UpdateRoomInfo)
    /**
     * The suspending form of joining. It takes no password or sink and reports through Result2.
     */
    public suspend fun suspendJoinChannel(reason: JoinChannelReason, isAnchor: Boolean = false):
            Result2<Any>

    public suspend fun fetchRtcToken(channelId: String, type: RtcType): Result2<String>

    /**
     * There are two overloads, one taking a LeaveRoomReason and one a full LeaveRoomReq. Both
     * default their force flag to false.
     */
    public suspend fun tryLeaveRoom(reason: LeaveRoomReason, force: Boolean = false)
    public suspend fun tryLeaveRoom(req: LeaveRoomReq, forceReq: Boolean = false)
    public suspend fun leaveChannel(reason: LeaveChannelReason): Result2<Any>
    /**
     * Leaves the channel only when no one else is in the room.
     */
    public suspend fun tryLeaveChannel(reason: LeaveChannelReason)

    /**
     * This is not suspending, unlike the other Result2 calls here.
     */
    public fun fetchRoomId(): Result2<Long>

    public val isInRoom: Boolean
    public val isInChannel: Boolean
    public val isConnected: Boolean
    /**
     * These are nullable, so callers must handle there being no channel info or room id.
     */
    public val channelInfo: RoomInfo?
    public val roomState: RoomState
    public val currentRoomId: Long?
}
