package roomproto

import com.google.gson.annotations.SerializedName

/**
 * Removing [uid] from the room.
 */
data class KickOutParams(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("uid") val uid: Long
)
