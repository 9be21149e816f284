package momentdata

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a new comment.
 */
class CommentInfo(
    @SerializedName("commentId")
    val commentId: Long = 0,
)
