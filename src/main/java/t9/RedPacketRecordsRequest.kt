package t9

import com.google.gson.annotations.SerializedName

/**
 * Asks for a page of the red packets sent in [roomId], newest first.
 */
data class RedPacketRecordsRequest(
    @SerializedName("roomId")
    val roomId: Long = 0,
    @SerializedName("page")
    val page: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 20
)
