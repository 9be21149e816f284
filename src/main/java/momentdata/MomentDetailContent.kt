package momentdata

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.moment.data.TopicUserInfo

/**
 * One moment as its author published it.
 */
class MomentDetailContent(
    @SerializedName("topicId")
    var topicId: Long = 0,
    @SerializedName("uid")
    var uid: Long = 0,
    @SerializedName("user")
    var user: TopicUserInfo? = null,
    @SerializedName("isOffical")
    var isOffical: Int = 0,
    @SerializedName("visibleRange")
    var visibleRange: Int = 0,
    @SerializedName("createTime")
    var createTime: Long = 0,
    @SerializedName("content")
    var content: MomentContent? = null,
)
