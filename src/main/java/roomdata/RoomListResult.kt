package roomdata

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import room.model.RoomInfo

/**
 * One page of a room list. When [roomInfos] is empty the rooms are fetched with [cursor];
 * [nextPageIndex] is the page to ask for next.
 */
data class RoomListResult(
    @SerializedName("nextPageIndex") val nextPageIndex: Int = 0,
    @SerializedName("roomInfos") val roomInfos: List<RoomInfo> = emptyList(),
    @SerializedName("cursor") val cursor: String = "",
    @GsonNullable @SerializedName("countryCodes") val countryCodes: List<String>? = null,
    @SerializedName("roomIds") val roomIds: List<Long> = emptyList()
)
