package roomdata

import com.google.gson.annotations.SerializedName

/**
 * One page of a room list. [type] is a [com.lanlatix.alrivio.room.data.RoomListType] value;
 * [countryCode] narrows the country list; with [withRoomInfo] the page carries the rooms
 * themselves, otherwise only a cursor to fetch them with.
 */
data class RoomListRequest(
    @SerializedName("type") val type: Int,
    @SerializedName("pageIndex") val pageIndex: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("countryCode") val countryCode: String = "",
    @SerializedName("withRoomInfo") val withRoomInfo: Boolean = false
)
