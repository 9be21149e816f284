package rewarddata

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.module.operation.signinreward.data.DailySignInRewardsInfo

/**
 * The daily sign-in state: whether the entry shows, whether today is signed and each day's reward.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class DailySignInRewardsPayload(
    @SerializedName("entryVisible") val isEntryVisible: Boolean,
    @Must @SerializedName("todaySigned") val todaySigned: Boolean,
    @Must @SerializedName("rewards") val rewards: ArrayList<DailySignInRewardsInfo>
)
