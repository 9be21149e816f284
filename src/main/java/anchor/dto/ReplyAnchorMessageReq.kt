package anchor.dto

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * 消息回复请求
 */
data class ReplyAnchorMessageReq(@Must @SerializedName("messageId") val messageId:Long, @Must @SerializedName("messagetype") val messageType:Int, @Must @SerializedName("replyCode") val replyCode:Int)
