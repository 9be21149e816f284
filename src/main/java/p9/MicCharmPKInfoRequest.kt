package p9

import com.google.gson.annotations.SerializedName

/**
 * Asks for the room's mic charm PK: the running one when [running], else the last one with its
 * scores.
 */
data class MicCharmPKInfoRequest(
    @SerializedName("roomId") val roomId: Long = 0L,
    @SerializedName("running") val running: Boolean = true,
)
