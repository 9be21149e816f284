package roomdata

import com.google.gson.annotations.SerializedName

/**
 * Changes to a room's settings; a null field is left as it is, an empty password removes it.
 */
data class RoomUpdateRequest(
    @SerializedName("roomId") var roomId: Long = 0L,
    @SerializedName("roomName") val roomName: String? = null,
    @SerializedName("brief") val brief: String? = null,
    @SerializedName("roomCover") val roomCover: String? = null,
    @SerializedName("password") val password: String? = null
)
