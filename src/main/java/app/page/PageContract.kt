package app.page

import app.roomcontext.RoomContext
import controller.AttrController
import controller.DeviceController
import controller.JoinController
import controller.MemberController
import controller.RoomMicModeService
import room.callback.RoomStateListener
import roomstate.RoomEvent

/**
 * The room service as its controllers see it: each getter gives one room capability; the wildcard
 * types fix only the listener bound, not the exact listener class.
 */
interface PageContract : RoomContext {

    fun getJoinController(): JoinController<*>

    fun getCells(): List<RoomStateListener<out RoomEvent>>

    fun getSeatController(): RoomMicModeService<*>

    fun getDeviceController(): DeviceController<*>

    fun getMemberController(): MemberController<*>

    fun getAttrController(): AttrController<*>
}
