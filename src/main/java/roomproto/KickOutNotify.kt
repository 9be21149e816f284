package roomproto

import com.google.gson.annotations.SerializedName

/**
 * Push USER_KICK_NOTIFY: the user was removed from [roomId]; [reason] is a
 * [com.lanlatix.alrivio.room.data.RoomKickOutReason] value, 0 for removed by the owner or an admin.
 */
data class KickOutNotify(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("reason") val reason: Long = 0L
)
