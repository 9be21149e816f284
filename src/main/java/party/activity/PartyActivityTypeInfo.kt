package party.activity

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 派对活动类型信息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PartyActivityTypeInfo(
    @SerializedName("typeId") val typeId: Int,
    @SerializedName("typeName") val typeName: String,
    @SerializedName("officialRewardTopic") val officialRewardTopic: String,
    @SerializedName("officialRewardConditionDescription") val officialRewardConditionDescription: List<String>,
    @SerializedName("hasNewActivityChance") val hasNewActivityChance: Boolean
)
