/*
 * Maps a server level-up message read from JSON and converts it into the LevelUpgradeNotify the
 * level module uses; the getter builds a new object on every read rather than storing one.
 */
package app.notify2

import com.lanlatix.alrivio.module.level.data.LevelUpgradeNotify
import com.lanlatix.alrivio.module.reward.data.RewardDetailData as UserLevelConfigRewardData
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from the property names, for example crrLevel fills curLevel and seqid
 * fills seqId.
 */
@JsonAdapter(value = com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory::class)
data class ServerLevelUpgradeNotify(
    @SerializedName("seqid")
    var seqId: Long,
    @SerializedName("uid")
    var uid: Long,
    @SerializedName("preLevel")
    var preLevel: Int,
    @SerializedName("crrLevel")
    var curLevel: Int,
    @SerializedName("issueReward")
    var issueReward: Int,
    @SerializedName("rewardItems")
    var rewardItems: List<UserLevelConfigRewardData>?
) {
    /**
     * The upgrade as the level area handles it; a non-zero issueReward means rewards were given.
     */
    val levelUpgradeNotify: LevelUpgradeNotify
        get() = LevelUpgradeNotify(uid, preLevel, curLevel, issueReward != 0, null, rewardItems)
}
