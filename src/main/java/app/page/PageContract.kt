package app.page

import app.roomcontext.RoomContext
import room.callback.MicControl
import room.callback.RoomChannelApi
import room.callback.RoomGuard
import room.callback.RoomMemberApi
import room.callback.RoomQueryApi
import room.callback.RoomStateListener
import roomstate.RoomEvent
import roomstate.RoomFlowListener
import roomstate.VoiceStateListener

/**
 * Each getter narrows the RoomContext to one room capability; the wildcard types fix only the
 * listener bound, not the exact listener class.
 */
interface PageContract : RoomContext {

    fun getHeader(): RoomChannelApi<out RoomFlowListener>

    fun getCells(): List<RoomStateListener<out RoomEvent>>

    fun getPagingSource(): RoomGuard<Any>

    fun getFilter(): MicControl<out VoiceStateListener>

    fun getLoader(): RoomMemberApi<Any>

    fun getTracker(): RoomQueryApi<Any>
}
