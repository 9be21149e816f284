package roomdata

import com.google.gson.annotations.SerializedName

/**
 * Push URI_ROOM_CONFIG_CHANGE_NOTIFY: one setting of [roomId] changed, see [RoomConfigItem].
 */
data class RoomConfigChangeNotify(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("configType") val configType: Int,
    @SerializedName("configValue") val configValue: String
)
