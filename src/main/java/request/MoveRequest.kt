package request

import com.google.gson.annotations.SerializedName

/**
 * Moves the player [uid] off the matching seat [micIndex] of the room's ludo game.
 */
data class MoveRequest(
    @SerializedName("micIndex") val micIndex: Int,
    @SerializedName("uid") val uid: Long,
    @SerializedName("roomId") val roomId: Long,
)
