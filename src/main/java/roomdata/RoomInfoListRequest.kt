package roomdata

import com.google.gson.annotations.SerializedName

/**
 * The rooms of [roomIds], or those a room list page named with [cursor]. With [areaFirst] the
 * rooms of the user's own area come first.
 */
data class RoomInfoListRequest(
    @SerializedName("roomIds") val roomIds: List<Long> = emptyList(),
    @SerializedName("areaFirst") val areaFirst: Boolean = false,
    @SerializedName("cursor") val cursor: String = ""
)
