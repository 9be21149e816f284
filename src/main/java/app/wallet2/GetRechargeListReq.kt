/*
 * Gson model carrying channelIds; seqId defaults to 0, and clientVersion defaults to the app
 * version code read at construction and widened to Long.
 */
package app.wallet2

import com.lanlatix.frame.util.AppConfig
import com.google.gson.annotations.SerializedName

data class GetRechargeListReq(
    @SerializedName("seqId")
    private val seqId: Long = 0,
    @SerializedName("channelIds")
    private val channelIds: MutableList<String>,
    @SerializedName("clientVersion")
    private val clientVersion: Long = AppConfig.getVersionCode().toLong(),
)
