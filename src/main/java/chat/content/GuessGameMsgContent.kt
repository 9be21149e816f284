/*
 * Wraps the text of a GUESS_MESSAGE chat payload, with equality and hash based only on that text.
 */
package chat.content

import com.lanlatix.alrivio.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class GuessGameMsgContent(
    @SerializedName("text")
    val text:String
):ChatContent(MessageType.GUESS_MESSAGE) {

    /**
     * Only an empty string means no content; text made only of whitespace still passes.
     */
    override fun hasContent(): Boolean = text.isNotEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuessGameMsgContent) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "GuessGameMsgContent(text='$text') ${super.toString()}"
    }
}
