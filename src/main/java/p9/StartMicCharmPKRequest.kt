package p9

import com.google.gson.annotations.SerializedName

/**
 * Starts a mic charm PK in the room, lasting [duration] seconds.
 */
data class StartMicCharmPKRequest(
    @SerializedName("roomId") val roomId: Long = 0L,
    @SerializedName("duration") val duration: Long = 0L,
)
