/*
 * Gson-mapped request body naming a gift id, the receiving user and the room it applies to.
 */
package app.brironix

import com.google.gson.annotations.SerializedName

data class SendBriroNixReq(
    @SerializedName("giftId")
    val giftId: Long,
    // 接收礼物的用户
    @SerializedName("receiver")
    val receiver: Long,
    @SerializedName("roomId")
    val roomId: Long
)
