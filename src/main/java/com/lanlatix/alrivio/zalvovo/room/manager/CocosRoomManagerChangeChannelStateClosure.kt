/*
 * Wraps one channel state transition so it can be delivered to each registered room listener.
 */
package com.lanlatix.alrivio.zalvovo.room.manager

import com.lanlatix.frame.room.data.ChannelState
import room.model.FlowStateInfo
import room.game.listener.CocosRoomListener

internal class CocosRoomManagerChangeChannelStateClosure(
    private val lastState: ChannelState,
    private val toState: ChannelState,
    private val flowStateInfo: FlowStateInfo
) : Function1<CocosRoomListener, Unit> {
    /**
     * Passes the previous state, the new state and the flow info in that order.
     */
    override fun invoke(listener: CocosRoomListener) {
        listener.onChannelStateChanged(lastState, toState, flowStateInfo)
    }
}
