package emotionapi

import com.google.gson.annotations.SerializedName

/**
 * Body of emotion/info.
 */
data class EmotionIdRequest(@SerializedName("emotionId") val emotionId: Int)
