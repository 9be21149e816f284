package rocketproto

import com.google.gson.annotations.SerializedName

/**
 * A gift offered after a top-level rocket launch.
 */
data class RocketLaunchGift(
    @SerializedName("giftId")
    val giftId: Int = 0,
    @SerializedName("giftIcon")
    val giftIcon: String = "",
    @SerializedName("giftName")
    val giftName: String = "",
    @SerializedName("giftCount")
    val giftCount: Int = 0,
    @SerializedName("giftPrice")
    val giftPrice: Int = 0,
    @SerializedName("giftType")
    val giftType: Int = 0
)
