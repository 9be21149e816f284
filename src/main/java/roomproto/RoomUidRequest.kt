package roomproto

import com.google.gson.annotations.SerializedName

/**
 * Asks for one user as a member of the room, see [com.lanlatix.alrivio.room.data.RoomMember].
 */
data class RoomUidRequest(@SerializedName("uid") val uid: Long)
