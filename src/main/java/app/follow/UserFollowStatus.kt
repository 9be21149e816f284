package app.follow

import com.google.gson.annotations.SerializedName

/**
 * Whether the current user follows [uid], one entry of a batch answer.
 */
data class UserFollowStatus(
    @SerializedName("uid") val uid: Long = 0,
    @SerializedName("isFollowed") val isFollowed: Boolean = false
)
