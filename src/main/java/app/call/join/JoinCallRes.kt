/*
 * Join response that Gson reads from the JSON keys token and rtcType.
 */
package app.call.join

import com.google.gson.annotations.SerializedName

data class JoinCallRes(
    @SerializedName("token")
    val token: String,
    @SerializedName("rtcType")
    val rtcType: Int
)
