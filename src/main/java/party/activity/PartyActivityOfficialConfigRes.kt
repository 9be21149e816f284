package party.activity

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 服务器返回的官方派对配置数据
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PartyActivityOfficialConfigRes(
    @SerializedName("officialActivityCovers")
    val officialActivityCovers: List<String>,
    @SerializedName("defaultActivityType")
    val defaultActivityType: PartyActivityTypeInfo,
    @SerializedName("selectiveActivityType")
    val selectiveActivityType: List<PartyActivityTypeInfo>,
    @SerializedName("hasNewActivityChance")
    val hasNewActivityChance: Boolean
)
