package message

import app.notify.RoomUserInfo
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * One message of the room's public chat, with the fields the server's TEXT_BROADCAST sends and
 * TEXT_REQUEST takes.
 */
class ChatMessage(
    @SerializedName("type")
    val type: MessageType? = null
) {
    @SerializedName("sendUid")
    var sendUid: Long = 0L

    @SerializedName("roomId")
    var roomId: Long = 0L

    @SerializedName("ts")
    val ts: Long = System.currentTimeMillis()

    @SerializedName("content")
    var content: MessageContent? = null

    /**
     * The sender's user and config info as the broadcast carries it.
     */
    @SerializedName("textUserInfo")
    var memberData: RoomUserInfo? = null

    /**
     * Position in the local message list, given when the message is added; never sent.
     */
    @Transient
    var seq: Long = -1L

    /**
     * Whether the message is worth sending: it has content, and a text has more than blanks.
     */
    fun isValid(): Boolean {
        val content = content ?: return false
        return content !is TextMessage || content.text.isNotBlank()
    }

    override fun toString(): String {
        return "ChatMessage(type=$type, sendUid=$sendUid, roomId=$roomId, ts=$ts, content=$content)"
    }

    companion object {
        /**
         * A local message of the given type; the type is not checked against the content's class.
         */
        fun create(type: MessageType, content: MessageContent): ChatMessage {
            return ChatMessage(type).apply { this.content = content }
        }
    }
}
