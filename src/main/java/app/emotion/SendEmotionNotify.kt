/*
 * Data class for an emotion-send message whose equality covers all seven fields. scene defaults to
 * 0, while price, the only mutable field, and isLuckyNumberEmotion default to null.
 */
package app.emotion

import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.google.gson.annotations.SerializedName

data class SendEmotionNotify(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("fromUid")
    val fromUid: Long,
    @SerializedName("resultIndex")
    val resultIndex: Int,
    @SerializedName("emotionInfo")
    val emotionInfo: EmotionInfo,
    @SerializedName("useScene")
    val scene: Int = 0,
    @SerializedName("price")
    var price: Int? = null,
    @SerializedName("isLuckyNumberEmotion")
    val isLuckyNumberEmotion: Boolean? = null
)
