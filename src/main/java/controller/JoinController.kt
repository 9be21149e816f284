package controller

import room.callback.RoomChannelApi
import roomstate.RoomFlowListener

/**
 * Joins and leaves the room and its media channel, and holds the joined room's info.
 */
interface JoinController<L : RoomFlowListener> : RoomChannelApi<L> {
    fun setInvisibleJoin(invisible: Boolean)
    fun isInvisibleJoin(): Boolean
}
