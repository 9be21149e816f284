/*
 * Wraps one room state transition so it can be delivered to each registered room listener.
 */
package com.lanlatix.alrivio.zalvovo.room.manager

import com.lanlatix.frame.room.data.RoomState
import room.model.FlowStateInfo
import room.game.listener.CocosRoomListener

internal class CocosRoomManagerChangeRoomStateClosure(
    private val lastState: RoomState,
    private val toState: RoomState,
    private val flowStateInfo: FlowStateInfo
) : Function1<CocosRoomListener, Unit> {
    /**
     * Passes the previous state, the new state and the flow info in that order.
     */
    override fun invoke(listener: CocosRoomListener) {
        listener.onRoomStateChanged(lastState, toState, flowStateInfo)
    }
}
