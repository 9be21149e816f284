package rocketproto

import com.google.gson.annotations.SerializedName

/**
 * The room coins a rocket level needs to launch.
 */
data class RocketLevelConfig(
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("coins")
    val coins: Long = 0
)
