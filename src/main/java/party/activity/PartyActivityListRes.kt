package party.activity

import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 服务器返回的派对列表数据
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PartyActivityListRes(
    @SerializedName("auditingActivities") val auditingActivities: List<PartyActivityStatusInfo>,
    @SerializedName("runningActivities") val runningActivities: List<PartyActivityStatusInfo>,
    @SerializedName("waitingActivities") val waitingActivities: List<PartyActivityStatusInfo>,
    @SerializedName("subscribeActivities") val subscribeActivities: List<PartyActivityStatusInfo>,
    @SerializedName("publishedActiviies") val publishedActivities: List<PartyActivityStatusInfo>
)
