package roomdata

import com.google.gson.annotations.SerializedName
import room.model.RoomInfo

/**
 * The rooms asked for, in the order asked.
 */
data class RoomInfoListResult(@SerializedName("roomInfos") val roomInfos: List<RoomInfo> = emptyList())
