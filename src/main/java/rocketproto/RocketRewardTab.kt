package rocketproto

import com.google.gson.annotations.SerializedName

/**
 * The rewards of one rocket level: its reward tabs and, for the top level, the room's gift items.
 */
data class RocketRewardTab(
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("items")
    val items: List<RocketRoomRewardItem> = emptyList(),
    @SerializedName("entries")
    val entries: MutableList<RocketRewardTabEntry> = mutableListOf()
)
