package chat

import com.google.gson.annotations.SerializedName

/**
 * One message of a private conversation as the server sends it: [content] is the message body JSON.
 * [status] is 1 while sending and 2 when the send failed.
 */
open class MessageItem(
    @SerializedName("messageId")
    val id: Long = 0L,
    @SerializedName("seq")
    val seq: Long = 0L,
    @SerializedName("messageTime")
    val time: Long = 0L,
    @SerializedName("messageBody")
    val content: String = "",
    @SerializedName("sender")
    val uid: Long = 0L
) {
    var status: Int = 0

    override fun toString(): String {
        return "MessageItem(id=$id, seq=$seq, time=$time, uid=$uid, status=$status)"
    }

    companion object {
        /**
         * A message the server did not take, shown with the failed status; id and seq are -1.
         */
        fun create(content: String, uid: Long): MessageItem {
            return MessageItem(-1L, -1L, System.currentTimeMillis(), content, uid).apply {
                status = 2
            }
        }
    }
}
