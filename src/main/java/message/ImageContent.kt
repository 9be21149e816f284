package message

import com.google.gson.annotations.SerializedName

/**
 * An image or GIF, with its size so the receiver can lay it out before it loads.
 */
class ImageContent(
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
) : MessageContent() {
    override fun toString(): String = "ImageContent(url='$url', width=$width, height=$height)"
}
