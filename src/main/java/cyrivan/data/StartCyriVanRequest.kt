package cyrivan.data

import com.google.gson.annotations.SerializedName

/**
 * Starts a game PK of [pkType] in the room, lasting [duration] seconds.
 */
data class StartCyriVanRequest(
    @SerializedName("roomId") val roomId: Long = 0L,
    @SerializedName("duration") val duration: Long = 0L,
    @SerializedName("pkType") val pkType: Int = 0,
)
