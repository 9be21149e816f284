package momentdata

import com.google.gson.annotations.SerializedName

/**
 * What a comment or a new moment says: its text and the urls of the photos it carries.
 */
class CommentContent(
    @SerializedName("text")
    val text: String?,
    @SerializedName("images")
    val images: List<String>?,
)
