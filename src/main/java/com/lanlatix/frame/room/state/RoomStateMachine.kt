/*
 * Declares a room state machine whose methods take a target RoomState, flow info and a suspending
 * block returning Result2.
 */
package com.lanlatix.frame.room.state

import app.settings.Result2
import com.lanlatix.frame.room.data.RoomState
import room.model.FlowStateInfo

/**
 * 房间状态机
 */
class RoomStateMachine {

    /**
     * Public entry; the private inner variant takes the same three arguments.
     */
    suspend fun <T> changeToState(
        state: RoomState,
        flowStateInfo: FlowStateInfo,
        block: suspend (FlowStateInfo) -> Result2<T>
    ) : Result2<T> {
        throw NullPointerException()
    }

    private suspend fun <T> changeToStateInner(
        state: RoomState,
        flowStateInfo: FlowStateInfo,
        block: suspend (FlowStateInfo) -> Result2<T>
    ) : Result2<T> {
        throw NullPointerException()
    }

}
