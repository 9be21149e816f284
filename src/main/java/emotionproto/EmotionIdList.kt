package emotionproto

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.emotion.data.EmotionInfo

/**
 * Answer of emotion/luckyNumber: the emotions of the lucky-number, dice and finger-guess kinds.
 */
class EmotionIdList(
    @SerializedName("emotions") private val emotionList: List<EmotionInfo>? = null
) {
    fun emotions(): List<EmotionInfo>? = emotionList
}
