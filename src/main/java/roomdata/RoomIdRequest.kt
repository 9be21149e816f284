package roomdata

import com.google.gson.annotations.SerializedName

/**
 * A request about one room; the room id may be filled in just before sending.
 */
data class RoomIdRequest(@SerializedName("roomId") var roomId: Long = 0L)
