package t9

import com.google.gson.annotations.SerializedName

/**
 * The id of the red packet just sent.
 */
data class RedPacketSubmitResponse(
    @SerializedName("redPacketId")
    val redPacketId: String = ""
)
