/*
 * Chat message content of type QUICK_MESSAGE holding one QuickText, which alone decides equality,
 * hashing and toString.
 */
package chat.content

import app.zalvovo.dto.QuickText
import com.lanlatix.alrivio.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class QuickMsgContent(
    @SerializedName("quickText")
    val quickText: QuickText
) : ChatContent(MessageType.QUICK_MESSAGE) {
    override fun hasContent(): Boolean {
        // Any non-negative textId counts as content, so 0 is valid and only a negative id marks
        // the message as empty.
        return quickText.textId >= 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickMsgContent) return false

        if (quickText != other.quickText) return false

        return true
    }

    override fun hashCode(): Int {
        return quickText.hashCode()
    }

    override fun toString(): String {
        return "QuickMsgContent(quickText='$quickText') ${super.toString()}"
    }
}
