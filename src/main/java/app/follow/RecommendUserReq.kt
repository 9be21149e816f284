package app.follow

import com.google.gson.annotations.SerializedName

/**
 * gender is the [com.lanlatix.alrivio.profile.data.Gender] value of the user the recommendations are for.
 */
data class RecommendUserReq(@SerializedName("gender") private val gender: Int)
