package rocketproto

import com.google.gson.annotations.SerializedName

/**
 * A rocket launched from [level] (URI_ROOM_ROCKET_UPGRADE_NOTIFY): the users rewarded and, for the
 * top level, the gifts of the launch.
 */
data class RocketUpgradeNotify(
    @SerializedName("roomId")
    val roomId: Long = 0,
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("launchId")
    val launchId: String = "",
    @SerializedName("userIds")
    val userIds: List<Long> = emptyList(),
    @SerializedName("records")
    val records: List<RocketLaunchGift> = emptyList()
)
