/*
 * Declares callbacks for room and channel state transitions, each given the old state, the new
 * state and flow info, and for mute and deafen toggles; an implementer overrides only the ones it
 * needs.
 */
package com.lanlatix.alrivio.call.manager

import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import room.model.FlowStateInfo

/**
 * Hears the call's changes; every member does nothing unless overridden.
 */
interface CallStateListener {

    fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {}

    fun onChannelStateChanged(fromState: ChannelState, toState: ChannelState, flowStateInfo: FlowStateInfo) {}

    fun onMuteChanged(isMute: Boolean) {}

    fun onDeafenChanged(isDeafen: Boolean) {}
}
