package momentdata

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * A reply under a moment; toUid is 0 when it answers the moment itself.
 */
class MomentReply(
    @SerializedName("topicId")
    var topicId: Long = 0,
    @SerializedName("replyId")
    var replyId: Long = 0,
    @SerializedName("uid")
    var uid: Long = 0,
    @SerializedName("userInfo")
    var userInfo: UserInfo? = null,
    @SerializedName("toReplyId")
    var toReplyId: Long = 0,
    @SerializedName("toUid")
    var toUid: Long = 0,
    @SerializedName("toUserInfo")
    var toUserInfo: UserInfo? = null,
    @SerializedName("content")
    var content: MomentContent = MomentContent(),
    @SerializedName("createTime")
    var createTime: Long = 0,
) : MomentListItem
