/*
 * A Gson-mapped event record whose JSON keys match the property names. type is the only field
 * without a default, and platform defaults to the value of Platform.ANDROID.
 */
package app.stat

import com.lanlatix.frame.network.stat.Platform
import com.google.gson.annotations.SerializedName

data class WebSocketEvent(
    @SerializedName("uid")
    var uid: Long = 0L,
    @SerializedName("isp")
    var isp: String = "",
    @SerializedName("country")
    var country: String = "",
    @SerializedName("platform")
    val platform: Int = Platform.ANDROID.platform,
    @SerializedName("type")
    val type: Int,
    @SerializedName("value")
    val value: Int = 0,
    @SerializedName("errorDetail")
    val errorDetail: String = "",
    @SerializedName("timeoutUri")
    val timeoutUri: String = ""
)
