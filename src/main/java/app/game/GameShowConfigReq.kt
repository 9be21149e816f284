/*
 * Gson request for game display configs of the listed config types, tagged with the client version
 * code and channel.
 */
package app.game

import com.lanlatix.frame.util.AppConfig
import com.google.gson.annotations.SerializedName

/**
 * platform defaults to "android" and packageName to the app's package name.
 */
data class GameShowConfigReq(
    @SerializedName("configTypes")
    val configTypes: List<Int>,
    @SerializedName("versionCode")
    val versionCode: Int,
    @SerializedName("channel")
    val channel: String,
    @SerializedName("platform")
    val platform: String = "android",
    @SerializedName("packageName")
    val packageName: String = AppConfig.packageName()
)
