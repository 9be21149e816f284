package params

import com.lanlatix.alrivio.call.data.JoinCallFrom

/**
 * The call room to join and where the join came from.
 */
data class RoomJoinParams(
    val roomId: Long,
    val from: JoinCallFrom
)
