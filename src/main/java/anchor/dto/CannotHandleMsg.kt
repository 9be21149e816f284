package anchor.dto

import com.google.gson.annotations.SerializedName

/**
 * 无法处理的消息发生后的上报消息
 */
data class CannotHandleMsg(@SerializedName("messageId") val messageId: Long, @SerializedName("occurredVersion")val occurredVersion: Int)
