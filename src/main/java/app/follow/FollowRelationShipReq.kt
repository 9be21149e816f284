/*
 * Request body for relations between one auid and several buids.
 */
package app.follow

import com.google.gson.annotations.SerializedName

/**
 * onlyGetA2B defaults to true.
 */
data class FollowRelationShipReq(@SerializedName("auid") private val auid: Long, @SerializedName("buids") private val buids: List<Long>, @SerializedName("onlyGetA2B") private val onlyGetA2B: Boolean = true)
