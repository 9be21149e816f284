package party.activity

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 活动奖励通知
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ActivityRewardNotify(
    @SerializedName("rewardUid") val rewardUid: Long,
    @SerializedName("rewardText") val rewardText: String
)
