package app.notify2

import com.google.gson.annotations.SerializedName

/**
 * 领取生日红包
 */
data class ReceiveBirthdayBagReq(
    /** 消息ID */
    @SerializedName("messageId")
    val messageId: Long,

    /** 消息类型 */
    @SerializedName("messagetype")
    val messageType: Int = 12,

    /** 回复码 */
    @SerializedName("replyCode")
    val replyCode: Int = 1
)
