package party.activity

import com.lanlatix.alrivio.module.party.data.PartyActivityConfigInfo
import com.google.gson.annotations.SerializedName

/**
 * 更新派对活动
 */
data class UpdatePartyActivityReq(
    @SerializedName("seqId") val seqId: Long = System.currentTimeMillis(),
    @SerializedName("activityId") val activityId: Long,
    @SerializedName("configInfo") val configInfo: PartyActivityConfigInfo
)
