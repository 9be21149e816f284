package t9

import com.google.gson.annotations.SerializedName

/**
 * Asks for the red packets of [roomId] still waiting to be grabbed.
 */
data class RedPacketStatusRequest(
    @SerializedName("roomId")
    val roomId: Long = 0
)
