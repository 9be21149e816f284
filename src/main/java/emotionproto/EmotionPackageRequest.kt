package emotionproto

import com.google.gson.annotations.SerializedName

/**
 * Body of emotion/packages and emotion/luckyNumber: the emotions held and the app's language.
 */
data class EmotionPackageRequest(
    @SerializedName("versions") val versions: List<EmotionVersion>,
    @SerializedName("language") val language: String
)
