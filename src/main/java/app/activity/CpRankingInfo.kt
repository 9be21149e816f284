package app.activity

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 *
 * CP排行榜信息对象，用于Banner CP 榜单显示
 *
 */
data class CpRankingInfo(
    @SerializedName("ranking")
    var ranking: Int,
    @SerializedName("otherUid")
    var otherUid: Long,
    @SerializedName("otherSid")
    var otherSid: Long,
    @SerializedName("otherName")
    var otherName: String,
    @SerializedName("otherAvatar")
    var otherAvatar: String,
    @SerializedName("otherAvatarDynamicUrl")
    @GsonNullable
    var otherAvatarDynamicUrl: String?
) {

    /**
     * display avatar url
     */
    val avatarUrl: String
        get() = if(otherAvatarDynamicUrl.isNullOrEmpty()) otherAvatar else otherAvatarDynamicUrl!!
}
