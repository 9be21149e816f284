package momentdata

import com.google.gson.annotations.SerializedName

/**
 * A new moment: its text and photo urls, and who may see it (MomentVisibleRange).
 */
class PublishMomentRequest(
    @SerializedName("momentContent")
    val momentContent: CommentContent,
    @SerializedName("visibleType")
    val visibleType: Int,
)
