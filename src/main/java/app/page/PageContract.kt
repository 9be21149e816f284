package app.page

import app.roomcontext.RoomContext
import controller.AttrController
import controller.DeviceController
import controller.JoinController
import controller.MemberController
import controller.RoomMicModeService
import listener.RoomEventListener
import listener.RoomMemberListener
import listener.RoomSeatState
import room.callback.RoomStateListener
import roomstate.RoomEvent
import roomstate.RoomFlowListener
import roomstate.VoiceStateListener

/**
 * The room service as its controllers see it: each getter gives one room capability, with the
 * listener type its callers register.
 */
interface PageContract : RoomContext {

    fun getJoinController(): JoinController<RoomFlowListener>

    fun getCells(): List<RoomStateListener<out RoomEvent>>

    fun getSeatController(): RoomMicModeService<RoomSeatState>

    fun getDeviceController(): DeviceController<VoiceStateListener>

    fun getMemberController(): MemberController<RoomMemberListener>

    fun getAttrController(): AttrController<RoomEventListener>
}
