package rocketproto

import com.google.gson.annotations.SerializedName

/**
 * The room's rocket: its level, the coins sent so far, the level thresholds (when asked for), the
 * rewards of each level and whether the room's rocket is open.
 */
data class RocketInfoResponse(
    @SerializedName("level")
    val level: Int = 1,
    @SerializedName("roomCoins")
    val roomCoins: Long = 0,
    @SerializedName("levelConfigs")
    val levelConfigs: List<RocketLevelConfig> = emptyList(),
    @SerializedName("tabs")
    val tabs: List<RocketRewardTab> = emptyList(),
    @SerializedName("claimable")
    val claimable: Boolean = false
)
