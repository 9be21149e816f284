package rocketproto

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.game.rocket.RewardInfo

/**
 * The rewards of one reward tab of a rocket level (a top rank, the triggering user or the room).
 */
data class RocketRewardTabEntry(
    @SerializedName("tabIndex")
    val tabIndex: Int = 0,
    @SerializedName("rewards")
    val rewards: List<RewardInfo> = emptyList()
)
