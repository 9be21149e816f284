package roomproto

import com.google.gson.annotations.SerializedName

/**
 * Push MICUSER_KICK_NOTIFY: [uid] was taken off their seat in [roomId]; [reason] is a
 * [com.lanlatix.alrivio.room.data.MicKickReason] value.
 */
data class MicKickNotify(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("uid") val uid: Long,
    @SerializedName("reason") val reason: Int = 0
)
