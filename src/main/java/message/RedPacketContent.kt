package message

import app.notify.RoomUserInfo
import com.google.gson.annotations.SerializedName

/**
 * A member grabbed a red packet: who sent it, who grabbed it and what they got.
 */
class RedPacketContent(
    @SerializedName("senderUid")
    val sendUid: Long,
    @SerializedName("grabUid")
    val grabUid: Long,
    @SerializedName("amount")
    val amount: Long,
    @SerializedName("rewardType")
    val rewardType: Int
) : MessageContent() {
    @SerializedName("senderUserInfo")
    var sendUserInfo: RoomUserInfo? = null

    @SerializedName("graberUserInfo")
    var grabUserInfo: RoomUserInfo? = null

    override fun toString(): String =
        "RedPacketContent(sendUid=$sendUid, grabUid=$grabUid, amount=$amount, rewardType=$rewardType)"
}
