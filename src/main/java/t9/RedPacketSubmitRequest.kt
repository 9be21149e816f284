package t9

import com.google.gson.annotations.SerializedName

/**
 * Sends a red packet of [coinValue] coins in [roomId], to be grabbed by [grabNum] people.
 */
data class RedPacketSubmitRequest(
    @SerializedName("roomId")
    val roomId: Long = 0,
    @SerializedName("coinValue")
    val coinValue: Int = 0,
    @SerializedName("grabNum")
    val grabNum: Int = 0
)
