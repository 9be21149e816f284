/*
 * Builds the request for wealth level data of one level type, sent under the annotated keys.
 */
package app.wealth

import com.lanlatix.frame.util.AppConfig
import com.google.gson.annotations.SerializedName

/**
 * Only levelType must be passed. seqId defaults to current epoch milliseconds and clientVersion to
 * the app version code.
 */
data class GetWealthLevelReq(
    @SerializedName("levelType")
    val levelType: Int,
    @SerializedName("seqid")
    val seqId: Long = System.currentTimeMillis(),
    @SerializedName("clientVersion")
    val clientVersion: Int = AppConfig.getVersionCode(),
    @SerializedName("platform")
    val platform: String = "android",
)
