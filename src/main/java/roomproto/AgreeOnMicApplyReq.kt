package roomproto

import com.google.gson.annotations.SerializedName

/**
 * The owner or an admin granting [uid]'s request for a seat; it is sent as an invite operation,
 * and seat 0 lets the server pick the free seat.
 */
data class AgreeOnMicApplyReq(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("op") val op: Int,
    @SerializedName("micIndex") val micIndex: Int,
    @SerializedName("uid") val uid: Long
)
