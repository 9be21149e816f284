package com.lanlatix.frame.room.state

import com.lanlatix.frame.room.data.RoomState
import room.model.FlowStateInfo

/**
 * 房间状态变化监听器
 */
interface RoomStateListener {

    /**
     * 房间状态发生变化时回调
     * @param fromState 变化前的状态
     * @param toState 当前的房间状态
     */
    fun onStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo)
}
