package controller

import app.notify.Payload
import app.settings.Result2
import com.lanlatix.frame.network.ProtocolNotify
import room.callback.RoomChannelApi
import room.model.RoomInfo
import roomstate.RoomFlowListener

/**
 * Joins and leaves the room and its media channel, and holds the joined room's info.
 */
interface JoinController<L : RoomFlowListener> : RoomChannelApi<L> {
    fun setJoinedRoomInfo(info: RoomInfo?)
    fun setInvisibleJoin(invisible: Boolean)
    fun isInvisibleJoin(): Boolean

    /**
     * Room pushes that arrive inside the global room broadcast, handed to [l] by its uri.
     */
    fun <T : Payload> subscribeRoomNotify(l: ProtocolNotify<T>)
    fun <T : Payload> unSubscribeRoomNotify(l: ProtocolNotify<T>)

    /**
     * Joins the current room again, seen by the others.
     */
    suspend fun breakInvisibleJoin(): Result2<Any?>
}
