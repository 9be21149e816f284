/*
 * Join request for a room, with optional password and reconnect flag.
 */
package room.model

data class JoinRoomReq(
    val roomId: Long,
    val from: String,
    val password: String? = null,
    val reconnectJoinRoom: Boolean = false
)
