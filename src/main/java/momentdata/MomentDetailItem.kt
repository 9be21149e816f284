package momentdata

import com.google.gson.annotations.SerializedName

/**
 * A moment with its likes and the replies shown under it.
 */
class MomentDetailItem(
    @SerializedName("content")
    var content: MomentDetailContent = MomentDetailContent(),
    @SerializedName("likeCount")
    var likeCount: Long = 0,
    @SerializedName("commentCount")
    var commentCount: Long = 0,
    @SerializedName("isLike")
    var isLike: Boolean = false,
    @SerializedName("likeUsers")
    var likeUsers: List<MomentUserItem>? = null,
    @SerializedName("replyList")
    var replyList: List<MomentReply>? = null,
) : MomentListItem
