package party.activity

import com.lanlatix.alrivio.module.party.data.PartyActivityConfigInfo
import com.google.gson.annotations.SerializedName

/**
 * 创建派对活动
 */
data class CreatePartyActivityReq(
    @SerializedName("seqId") val seqId: Long = System.currentTimeMillis(),
    @SerializedName("configInfo") val configInfo: PartyActivityConfigInfo
)
