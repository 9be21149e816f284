/*
 * Captures one channel state change, with its old state, new state and flow info, so it can be
 * delivered to each CallStateListener it is invoked with.
 */
package com.lanlatix.alrivio.call.manager

import com.lanlatix.frame.room.data.ChannelState
import room.model.FlowStateInfo

internal class CallManagerNotifyChannelStateChangedClosure(
    private val fromState: ChannelState,
    private val toState: ChannelState,
    private val flowStateInfo: FlowStateInfo
) : (CallStateListener) -> Unit {
    override fun invoke(listener: CallStateListener) {
        listener.onChannelStateChanged(fromState, toState, flowStateInfo)
    }
}
