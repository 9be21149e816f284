package roomproto

import com.google.gson.annotations.SerializedName

/**
 * The owner or an admin declining [uid]'s request for a seat.
 */
data class RejectOnMicApplyReq(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("uid") val uid: Long
)
