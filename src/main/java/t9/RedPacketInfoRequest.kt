package t9

import com.google.gson.annotations.SerializedName

/**
 * Asks for red packet [redPacketId] of [roomId] and who grabbed it.
 */
data class RedPacketInfoRequest(
    @SerializedName("roomId")
    val roomId: Long = 0,
    @SerializedName("redPacketId")
    val redPacketId: String = ""
)
