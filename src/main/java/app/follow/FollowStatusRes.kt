package app.follow

import com.google.gson.annotations.SerializedName

/**
 * Whether the current user follows the user asked about.
 */
data class FollowStatusRes(@SerializedName("isFollowed") val isFollowed: Boolean = false)
