package protocol

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * One user of a batch user-info answer.
 */
data class UserInfoResult(
    @SerializedName("uid") val uid: Long = 0,
    @SerializedName("userInfo") val userInfo: UserInfo
)
