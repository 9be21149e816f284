/*
 * Notification that a new user sent a gift for the first time, carrying a sequence id plus the id
 * and name of both the sender and the receiver. Each of the five fields is read from the JSON key
 * of the same name by the extended reflective adapter.
 */
package app.gift

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 新人送出第一次礼物通知
 * @param seqId 唯一id
 * @param sender 送出礼物用户
 * @param receiver 接收礼物用户
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewerSendFirstGiftNotify(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("sender")
    val sender: Long,
    @SerializedName("senderName")
    val senderName: String,
    @SerializedName("receiver")
    val receiver: Long,
    @SerializedName("receiverName")
    val receiverName: String
) {
    override fun toString(): String {
        return "NewerSendFirstGiftNotify(seqId=$seqId, sender=$sender, senderName=$senderName, receiver=$receiver, receiverName=$receiverName)"
    }
}
