package room.model

/**
 * 房间在线信息, as the join answer and the online pushes carry it: the room it counts and how many
 * members are online there.
 */
data class OnlineInfo(
    val roomId: Long,
    val memberCount: Long,
)
