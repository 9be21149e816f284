package request

import com.google.gson.annotations.SerializedName

/**
 * Invites the users [players] onto the matching seat [micIndex] of the room's ludo game.
 */
data class SelectPlayersRequest(
    @SerializedName("micIndex") val micIndex: Int,
    @SerializedName("players") val players: List<Long>,
    @SerializedName("roomId") val roomId: Long,
)
