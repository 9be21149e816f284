package momentdata

import com.google.gson.annotations.SerializedName

/**
 * What a report of a moment or of a reply names.
 */
class ReportedContent(
    @SerializedName("topicId")
    val topicId: Long = 0,
    @SerializedName("topicText")
    val topicText: String? = null,
    @SerializedName("commentId")
    val commentId: Long = 0,
    @SerializedName("commentText")
    val commentText: String? = null,
)
