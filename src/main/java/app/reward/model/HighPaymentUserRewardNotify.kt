/*
 * Gson-read notification model holding the reward detail entries delivered under the rewardItems
 * key, parsed through ExtReflectiveTypeAdapterFactory.
 */
package app.reward.model

import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class HighPaymentUserRewardNotify(
    @SerializedName("rewardItems") val rewardItems: List<RewardDetailData>
)
