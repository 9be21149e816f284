package momentdata

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.moment.data.TopicUserInfo

/**
 * A user who liked a moment.
 */
class MomentUserItem(
    @SerializedName("userInfo")
    var userInfo: TopicUserInfo? = null,
)
