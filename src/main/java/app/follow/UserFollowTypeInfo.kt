/*
 * Gson model of one follow-status record, exposing isFollow as a Boolean derived from the numeric
 * followType.
 */
package app.follow

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserFollowTypeInfo(
    // Uid(Long)
    @SerializedName("uid")
    val uid: Long,
    // 关注状态：1->已关注
    @SerializedName("followType")
    val followType: Int,
    // 目标uid(long)
    @SerializedName("followerUid")
    val followerUid: Long
) {
    /**
     * This is true only when followType is exactly 1; any other value, such as 0 or 2, reads as
     * not followed.
     */
    val isFollow: Boolean
        get() = followType == 1

    override fun toString(): String {
        return "UserFollowTypeInfo(uid=$uid, followType=$followType, followerUid=$followerUid)"
    }
}
