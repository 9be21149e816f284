package game

import com.google.gson.annotations.SerializedName

/**
 * A song of the grab-mic game, in parts ([segments]) whose durations are in seconds.
 */
data class MicGrabSongInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("segments") val segments: List<Segment>? = null
) {
    data class Segment(@SerializedName("duration") val duration: Long = 0)
}
