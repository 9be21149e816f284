package roomproto

import com.google.gson.annotations.SerializedName

/**
 * A fresh RTC token for [channelId] on the engine [rtcType].
 */
data class ChannelTokenRequest(
    @SerializedName("channelId") val channelId: String,
    @SerializedName("rtcType") val rtcType: Int
)
