/*
 * Room flow callbacks with empty default bodies, so implementers override only the events they
 * need; each state change gives the previous state, the new state and a FlowStateInfo.
 */
package roomstate

import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import room.model.FlowStateInfo
import room.model.RoomInfo

/**
 * 房间事件监听
 */
interface RoomFlowListener : RoomEvent {

    fun onChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {

    }

    fun onRoomInfoChanged(roomInfo: RoomInfo) {

    }

    fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {

    }
}
