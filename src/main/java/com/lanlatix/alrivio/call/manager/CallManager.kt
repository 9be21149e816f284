/*
 * The call moves through two states, room and channel, and each changes only through
 * changeRoomState or changeChannelState. Each change sends every listener the old state, the new
 * state and a FlowStateInfo naming the call and, where set, the join origin or the leave reason.
 * joinRoom moves the room from joining to in and then joins the voice channel. leaveCall moves the
 * room through leaving to leave. callId is the shared key that the end-notify filter, rejoin and
 * leaveCall all read.
 */
package com.lanlatix.alrivio.call.manager

import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.call.data.JoinCallFrom
import com.lanlatix.alrivio.call.data.LeaveCallReason
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import app.settings.Result2 as Resource2
import app.util.ThreadSafeList
import error.AppError
import k7.CallEndNotify
import k7.CallJoinRequest
import k7.CallLeaveRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import params.RoomJoinParams
import room.model.FlowStateInfo
import app.log2.Logger2 as Logger

/**
 * The one-to-one call in progress: its room is joined over the socket and its voice channel through
 * the app's RTC engine. Listeners hear each room and channel change; the peer's leaving arrives as
 * `CALL_END_NOTIFY` and ends the call here too.
 */
class CallManager {
    private val listeners = ThreadSafeList<CallStateListener>()
    private val callSocketService by lazy(CallManagerCallSocketServiceClosure2)

    /**
     * Set only after a successful room join, and cleared first thing in leaveCall.
     */
    private var callId: Long? = null
    private var roomState = RoomState.ROOM_LEAVE
    private var channelState = ChannelState.CHANNEL_LEAVE

    private val callEndListener = object : ProtocolNotify<CallEndNotify> {
        override val uri: String = "CALL_END_NOTIFY"

        // Only a notify for the current call is handled, so an end notify for any other call is
        // ignored.
        override fun shouldHandle(data: CallEndNotify): Boolean = data.callId == callId

        override fun handle(data: CallEndNotify) {
            // Handling moves off the delivering thread into a new coroutine on the background
            // dispatcher, so the block may suspend there.
            CoroutineScope(Dispatcher.background()).launch(block = CallManagerCallEndNotifyOnNotifyClosure1x1(this@CallManager))
        }
    }

    fun addListener(listener: CallStateListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: CallStateListener) {
        listeners.remove(listener)
    }

    fun currentCallId(): Long? = callId

    fun requireCallId(): Resource2<Long> {
        val id = callId ?: return Resource2.Failure(CommonDataNullError())
        return Resource2.Success(id)
    }

    /**
     * True only in ROOM_IN. Joining and leaving both count as not in a call.
     */
    fun isInCall(): Boolean = roomState == RoomState.ROOM_IN

    /**
     * Joins the call's room, then its voice channel; a failed channel join leaves the room again.
     */
    suspend fun joinRoom(params: RoomJoinParams): Resource2<Any> {
        // One FlowStateInfo, carrying the room id and where the join came from, goes with every
        // state change of this join.
        val flowStateInfo = FlowStateInfo(params.roomId).apply { from = params.from.from }
        changeRoomState(RoomState.ROOM_JOINING, flowStateInfo)
        val joined = callSocketService.joinCall(CallJoinRequest(params.roomId))
        Logger.logResult("tag_call", "joinRoom, roomId:${params.roomId}", joined)
        // A socket failure moves the room back to leave before returning, so listeners never see
        // the state stuck at joining.
        val result = when (joined) {
            is Resource2.Success -> joined.data.data
            is Resource2.Failure -> {
                changeRoomState(RoomState.ROOM_LEAVE, flowStateInfo)
                return joined
            }
        }
        // A success whose payload is null is treated like a failure and also ends in ROOM_LEAVE.
        if (result == null) {
            changeRoomState(RoomState.ROOM_LEAVE, flowStateInfo)
            return Resource2.Failure(CommonDataNullError())
        }
        // callId is set before the end listener is registered, so the listener's filter can match
        // the first notify for this call.
        callId = result.callId
        App.instance.networkService.registerNotify(callEndListener)
        changeRoomState(RoomState.ROOM_IN, flowStateInfo)
        // The voice channel is joined only after listeners have seen ROOM_IN. The own uid is
        // converted to Int for the engine.
        val channelJoined = App.instance.mediaService.joinChannel(result.token, result.channel, ProfileManager.getMyUid().toInt())
        if (channelJoined is Resource2.Failure) {
            // leaveCall undoes the room join, clears callId and sends a leave request with the
            // JOIN_CHANNEL_FAILED reason. The channel's own failure is then returned, not the
            // leave result.
            leaveCall(LeaveCallReason.JOIN_CHANNEL_FAILED, true)
            return channelJoined
        }
        changeChannelState(ChannelState.CHANNEL_IN, flowStateInfo)
        return Resource2.Success(Any())
    }

    /**
     * Joins the current call again, as after the connection came back.
     */
    suspend fun rejoin(): Resource2<Any> {
        val id = callId ?: return Resource2.Failure(CommonDataNullError())
        // Only the channel is left here. callId is kept and the room state is not changed before
        // joinRoom runs again.
        App.instance.mediaService.leaveChannel()
        // Marking this leave with REJOIN makes needStopCall false for it, so the call screen keeps
        // running.
        changeChannelState(ChannelState.CHANNEL_LEAVE, FlowStateInfo(id).apply { reason = LeaveCallReason.REJOIN.reason })
        return joinRoom(RoomJoinParams(id, JoinCallFrom.REJOIN))
    }

    /**
     * Leaves the voice channel and the call; the server is told unless the peer has already ended
     * it. [leaveUI] tells listeners that the call screen may close.
     */
    suspend fun leaveCall(reason: LeaveCallReason, leaveUI: Boolean): Resource2<Any> {
        // With no current call there is nothing to leave, and an AppError failure is returned.
        val id = callId ?: return Resource2.Failure(AppError())
        // callId is cleared before anything else, so the end listener stops matching, and a
        // repeated leaveCall or rejoin returns a failure straight away.
        callId = null
        App.instance.networkService.unregisterNotify(callEndListener)
        val flowStateInfo = FlowStateInfo(id).apply {
            this.reason = reason.reason
            this.leaveUI = leaveUI
        }
        changeRoomState(RoomState.ROOM_LEAVING, flowStateInfo)
        App.instance.mediaService.leaveChannel()
        changeChannelState(ChannelState.CHANNEL_LEAVE, flowStateInfo)
        val result = if (reason == LeaveCallReason.PEER_END) {
            Resource2.Success(Any())
        } else {
            callSocketService.leaveCall(CallLeaveRequest(id, reason.reason))
        }
        // The server's answer is only logged and does not change the value returned below.
        Logger.logResult("tag_call", "leaveCall, callId:$id, reason:$reason", result)
        changeRoomState(RoomState.ROOM_LEAVE, flowStateInfo)
        // Success is returned once the room has reached ROOM_LEAVE, whatever the leave request
        // answered.
        return Resource2.Success(Any())
    }

    /**
     * Turns the own microphone off or on again.
     */
    fun hold() {
        val engine = App.instance.mediaService
        // Reads the engine's current mute state and flips it, so each call toggles. For example,
        // if the microphone is not muted, mute becomes true and listeners get onMuteChanged(true).
        val mute = !engine.isMuted()
        engine.muteLocalAudio(mute)
        listeners.forEachItem { it.onMuteChanged(mute) }
    }

    /**
     * Turns the speakerphone off or on again.
     */
    fun resume() {
        val engine = App.instance.mediaService
        val speakerOn = !engine.isSpeakerOn()
        engine.setSpeakerphoneEnabled(speakerOn)
        // Listeners get the inverse of the speaker flag. Turning the speaker on sends
        // onDeafenChanged(false).
        listeners.forEachItem { it.onDeafenChanged(!speakerOn) }
    }

    private fun changeRoomState(toState: RoomState, flowStateInfo: FlowStateInfo) {
        // The old state is saved before it is overwritten, so every listener gets the pair. The
        // closure receives the from state, the to state and the flow info.
        val fromState = roomState
        roomState = toState
        listeners.forEachItem(CallManagerNotifyRoomStateChangedClosure(fromState, toState, flowStateInfo))
    }

    private fun changeChannelState(toState: ChannelState, flowStateInfo: FlowStateInfo) {
        // Channel changes follow the same pattern as room changes: the old state is saved, the new
        // one is stored, and the pair goes to every listener.
        val fromState = channelState
        channelState = toState
        listeners.forEachItem(CallManagerNotifyChannelStateChangedClosure(fromState, toState, flowStateInfo))
    }
}
