/*
 * Response body carrying two relation counts.
 */
package app.follow

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson reads this through ExtReflectiveTypeAdapterFactory; JSON followerNum fills follows and
 * followedNum fills fans.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FollowInfoRes(@SerializedName("followerNum") var follows: Int, @SerializedName("followedNum") var fans: Int) {
}
