/*
 * Callbacks a room component gets when the room or its channel changes state, each with the old
 * and new state and FlowStateInfo, plus management of listeners typed as RoomEvent.
 */
package room.callback

import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import room.model.FlowStateInfo
import roomstate.RoomEvent

/**
 * L fixes which RoomEvent listener type each sub-interface stores.
 */
public interface RoomStateListener<L : RoomEvent> {

    /**
     *  房间视角 Channel 状态变更
     */
    public fun onChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo,
    )

    /**
     *  房间状态变更
     */
    public fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo,
    )

    /**
     * 注册一个 房间事件监听器
     */
    public fun unregisterListener(listener: L)

    /**
     * 移除一个 房间事件监听器
     */
    public fun removeListener(listener: L)
}
