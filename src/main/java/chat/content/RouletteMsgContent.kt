/*
 * Chat message content of type ROULETTE carrying a text, plus an optional name and coin count that
 * default to empty and 0. Gson maps each field to a key of the same name, and all three fields
 * take part in equality and hashing.
 */
package chat.content

import com.lanlatix.alrivio.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class RouletteMsgContent(
    @SerializedName("text")
    val text: String,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("coins")
    val coins: Int = 0,
) : ChatContent(MessageType.ROULETTE) {
    override fun hasContent(): Boolean {
        // Only text decides content, so a message with a name and coins but empty text reports
        // none.
        return text.isNotEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouletteMsgContent) return false

        if (text != other.text) return false
        if (name != other.name) return false
        if (coins != other.coins) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + coins
        return result
    }

    override fun toString(): String {
        return "RouletteMsgContent(text:$text, name:$name, coins:$coins) ${super.toString()}"
    }

}
