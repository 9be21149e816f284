/*
 * Chat bubble subtype holding an EmotionInfo and a result index, with a hand-written toString in
 * the data-class format.
 */
package app.chat.message

import com.lanlatix.alrivio.module.emotion.data.EmotionInfo

data class EmotionBubble(
    override val uid: Long,
    val emotion: EmotionInfo,
    val resultIndex: Int
) : BaseBubble(uid) {
    override fun toString(): String {
        return "EmotionBubble(uid=$uid, emotion=$emotion, resultIndex=$resultIndex)"
    }
}
