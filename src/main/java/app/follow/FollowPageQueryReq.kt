/*
 * Request body for a paged query.
 */
package app.follow

import com.google.gson.annotations.SerializedName

/**
 * pageSize defaults to 50 and query to an empty string.
 */
data class FollowPageQueryReq(@SerializedName("pageNum") private val pageNum: Int,  @SerializedName("pageSize")private val pageSize: Int = 50, @SerializedName("query") private val query: String? = "")
