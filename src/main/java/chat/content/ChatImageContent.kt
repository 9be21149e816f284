/*
 * Carries an image message payload of URL plus pixel size; the message type is chosen at
 * construction, GIF when the URL passes isGif and IMAGE otherwise.
 */
package chat.content

import app.ui.util.isGif
import com.lanlatix.alrivio.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class ChatImageContent(
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("imageWidth")
    val imageWidth: Int,
    @SerializedName("imageHeight")
    val imageHeight: Int,
) : ChatContent(if (imageUrl.isGif()) MessageType.GIF else MessageType.IMAGE) {

    /**
     * An empty URL counts as no content, whatever the width and height are.
     */
    override fun hasContent(): Boolean = imageUrl.isNotEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatImageContent) return false

        if (imageUrl != other.imageUrl) return false
        if (imageWidth != other.imageWidth) return false
        if (imageHeight != other.imageHeight) return false

        return true
    }

    /**
     * Folds the three fields with the usual 31 multiplier, so objects that are equal under equals
     * share a hash.
     */
    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        result = 31 * result + imageWidth
        result = 31 * result + imageHeight
        return result
    }

    override fun toString(): String {
        return "ChatImageMsgContent(text:$imageUrl, imageWidth:$imageWidth, imageHeight:$imageHeight) ${super.toString()}"
    }
}
