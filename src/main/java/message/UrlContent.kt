package message

import com.google.gson.annotations.SerializedName

/**
 * A system line of the chat; links in it open when tapped.
 */
class UrlContent(
    @SerializedName("url")
    val url: String
) : MessageContent() {
    override fun toString(): String = "UrlContent(url='$url')"
}
