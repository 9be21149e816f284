package roomproto

import com.google.gson.annotations.SerializedName

/**
 * One seat operation: [op] is a [com.lanlatix.alrivio.room.data.MicOperate] code, [micIndex] the
 * seat and [uid] the user it applies to (the operator for taking or leaving a seat, the target for
 * an invite).
 */
data class SeatOperateReq(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("op") val op: Int,
    @SerializedName("micIndex") val micIndex: Int,
    @SerializedName("uid") val uid: Long
)
