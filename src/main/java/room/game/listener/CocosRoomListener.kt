/*
 * Callback interface for room events: game info, member mic status, mic seats keyed by Int, and
 * channel and room state transitions with flow info. Each method has an empty default body, so
 * implementers override only what they need.
 */
package room.game.listener

import galritia.UserMicStatus
import com.lanlatix.frame.frame.FrameListener
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.alrivio.zalvovo.data.CommonGameInfo
import com.lanlatix.alrivio.module.room.data.MicSeatInfo
import room.model.FlowStateInfo

interface CocosRoomListener : FrameListener {
    fun onGameInfoChanged(gameInfo: CommonGameInfo) { }

    fun onGameMembersChanged(changed: List<UserMicStatus>) { }

    fun onMicSeatsChanged(micSeatsInfo: Map<Int, MicSeatInfo>) { }

    fun onChannelStateChanged(fromState: ChannelState, toState: ChannelState, flowStateInfo: FlowStateInfo) { }

    fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) { }
}
