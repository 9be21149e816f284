package party.activity

import com.google.gson.annotations.SerializedName

/**
 * 预约或取消预约请求
 */
data class SubscribePartyActivityReq(
    @SerializedName("seqId") val seqId: Long = System.currentTimeMillis(),
    @SerializedName("activityId") val activityId: Long,
    @SerializedName("subscribe") val subscribe: Boolean
)
