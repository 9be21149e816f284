package sf

import com.google.gson.annotations.SerializedName

/**
 * Push `LADY_PRIVILEGE_REWARD_NOTIFY`: the rewards granted ([com.lanlatix.alrivio.profile.data.LadyPrivilegeRewardType])
 * and the counts behind them, keyed by [com.lanlatix.alrivio.profile.data.LadyPrivilegeRewardReason].
 */
data class LadyPrivilegeNotify(
    @SerializedName("rewardTypes") val rewardTypes: List<Long>? = null,
    @SerializedName("reasonCounts") val reasonCounts: Map<String, Long>? = null
)
