package roomdata

import com.google.gson.annotations.SerializedName

/**
 * Changes one setting of a room; members in the room hear of it by a config-changed push.
 */
data class SetRoomConfigRequest(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("config") val config: RoomConfigItem
)
