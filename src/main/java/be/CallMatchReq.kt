/*
 * Request body for starting a call match, built from a match id plus defaulted fields; unlike the
 * response models beside it, none of its properties carry @Must.
 */
package be

import com.lanlatix.frame.util.AppConfig
import com.lanlatix.alrivio.module.call.match.data.MatchType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Kotlin evaluates default arguments on each construction, so clientVersion calls
 * AppConfig.getVersionCode() anew for every request, and platform is "android" unless a caller
 * passes another value.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CallMatchReq(
    @SerializedName("matchId")
    val matchId: Long,

    @SerializedName("matchFemaleOrMale")
    val female: Boolean = true,

    @SerializedName("matchDeviceId")
    val deviceId: String = "",

    @SerializedName("newDeviceId")
    val newDeviceId: String = "",

    @SerializedName("matchType")
    val matchType: Int = MatchType.VOICE_CHAT.type,

    // 是否付费匹配
    @SerializedName("paidMatch")
    val paid: Boolean = false,

    @SerializedName("platform")
    val platform: String = "android",

    @SerializedName("clientVersion")
    val clientVersion: Int = AppConfig.getVersionCode()
) {
    /**
     * Prints both device ids in full.
     */
    override fun toString(): String {
        return "CallMatchReq(matchId=$matchId, female=$female, deviceId=$deviceId, newDeviceId=$newDeviceId, matchType=$matchType, paid=$paid, platform=$platform, clientVersion=$clientVersion)"
    }
}
