package roomdata

import com.google.gson.annotations.SerializedName

/**
 * A gift the room offers for a limited time (a value of the room's limit-time gift config); the
 * room id is the room the config was read in.
 */
data class LimitTimeGiftConfig(
    @SerializedName("giftId") val giftId: Long = 0L,
    @SerializedName("expireTime") val expireTime: Long = 0L,
    @SerializedName("expAddMultiple") val expAddMultiple: Long = 0L,
    @SerializedName("roomId") var roomId: Long = 0L
)
