/*
 * Chat message content of type SYSTEM carrying one text string under the Gson key text; that
 * string alone drives equality, hashing and toString.
 */
package chat.content

import com.lanlatix.alrivio.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class SystemMsgContent(
    @SerializedName("text")
    val text: String
) : ChatContent(MessageType.SYSTEM) {
    override fun hasContent(): Boolean {
        // An empty text means the message has no content.
        return text.isNotEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemMsgContent) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "SystemMsgContent(text='$text') ${super.toString()}"
    }
}
