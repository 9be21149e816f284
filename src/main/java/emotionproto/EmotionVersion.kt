package emotionproto

import com.google.gson.annotations.SerializedName

/**
 * The id and version of an emotion the client already holds.
 */
data class EmotionVersion(
    @SerializedName("id") val id: Int,
    @SerializedName("version") val version: Int
)
