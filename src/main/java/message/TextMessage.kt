package message

import com.google.gson.annotations.SerializedName

/**
 * A text a member typed.
 */
class TextMessage(
    @SerializedName("text")
    val text: String
) : MessageContent() {
    override fun toString(): String = "TextMessage(text='$text')"
}
