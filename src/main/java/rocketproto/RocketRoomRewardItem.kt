package rocketproto

import com.google.gson.annotations.SerializedName

/**
 * A gift the whole room gets when the top rocket launches.
 */
data class RocketRoomRewardItem(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("icon")
    val icon: String = ""
)
