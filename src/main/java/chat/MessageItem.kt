package chat

import com.google.gson.annotations.SerializedName
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.alrivio.message.datasource.MessageContent
import com.lanlatix.alrivio.profile.ProfileManager

/**
 * One message of a private conversation as the server sends it: [body] is the message body JSON, [content] the
 * body read.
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
    val body: String = "",
    @SerializedName("sender")
    val uid: Long = 0L
) {
    var status: Int = 0

    /**
     * The body read as a message content; null when the body is not one.
     */
    val content: MessageContent?
        get() = fromJson<MessageContent>(body)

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

        /**
         * The user's own text to the AI, kept in the list though the AI was busy.
         */
        fun fromAiText(content: String): MessageItem {
            return MessageItem(-1L, -1L, System.currentTimeMillis(), content, ProfileManager.getMyUid())
        }

        /**
         * A tip line (type -1) with [text], from no sender.
         */
        fun fromTip(text: String): MessageItem {
            return MessageItem(-1L, -1L, System.currentTimeMillis(), toJson(MessageContent(-1, text)) ?: "", 0L)
        }
    }
}
