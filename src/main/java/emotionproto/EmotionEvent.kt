package emotionproto

import com.lanlatix.alrivio.emotion.data.EmotionInfo

/**
 * An emotion to play: who sent it where, the emotion and its drawn result (the one-based index of
 * the result image). luckyNumberStatus is the lucky-number state the chat shows for it.
 */
data class EmotionEvent(
    val roomId: Long,
    val senderId: Long,
    val seatIndex: Int = -1,
    val emotionInfo: EmotionInfo,
    val result: Int = 0,
    val extra: String? = null,
    val isLuckyNumberEmotion: Boolean = false
) {
    var luckyNumberStatus: Int = 0

    /**
     * The kind of the effect's animation; 0 is one whose end the chat does not record.
     */
    var animationType: Int = 0
}
