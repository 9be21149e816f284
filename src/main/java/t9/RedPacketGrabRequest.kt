package t9

import com.google.gson.annotations.SerializedName

/**
 * Grabs red packet [redPacketId] of [roomId].
 */
data class RedPacketGrabRequest(
    @SerializedName("roomId")
    val roomId: Long = 0,
    @SerializedName("redPacketId")
    val redPacketId: String = ""
)
