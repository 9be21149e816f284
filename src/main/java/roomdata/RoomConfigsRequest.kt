package roomdata

import com.google.gson.annotations.SerializedName

/**
 * The settings of a room for the given config types.
 */
data class RoomConfigsRequest(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("configTypes") val configTypes: List<Int>
)
