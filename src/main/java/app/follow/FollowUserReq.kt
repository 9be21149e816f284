/*
 * Request body for a follow operation.
 */
package app.follow

import com.google.gson.annotations.SerializedName

/**
 * opType is sent under the JSON key followType.
 */
data class FollowUserReq(@SerializedName("followType") private val opType: Int, @SerializedName("uid") private val uid: Long, @SerializedName("scene") private val scene: Int)
