package roomdata

import com.google.gson.annotations.SerializedName
import room.model.RoomInfo

/**
 * Each owner's room by the owner's uid; a closed room has room id 0. Owners without a room are left out.
 */
data class UserRoomsResult(@SerializedName("rooms") val rooms: Map<Long, RoomInfo> = emptyMap())
