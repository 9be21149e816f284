/*
 * Payload for an EMOTION_RESULT message carrying emotion id, random value and emotion type, with
 * value equality over all three.
 */
package chat.content

import com.lanlatix.alrivio.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class EmotionResultMsgContent(
    @SerializedName("emotionId")
    val emotionId: Int,
    @SerializedName("randomValue")
    val randomValue: Int,
    @SerializedName("emotionType")
    val emotionType: Int
) : ChatContent(MessageType.EMOTION_RESULT) {


    /**
     * Only randomValue decides whether there is content: with emotionId 5 and randomValue 0 this
     * returns false.
     */
    override fun hasContent(): Boolean = randomValue > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmotionResultMsgContent) return false

        if (emotionId != other.emotionId) return false
        if (randomValue != other.randomValue) return false
        if (emotionType != other.emotionType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = emotionId
        result = 31 * result + randomValue
        result = 31 * result + emotionType
        return result
    }

    /**
     * emotionType is not printed.
     */
    override fun toString(): String {
        return "EmotionResultMsgContent(emotionId='$emotionId',randomValue='$randomValue') ${super.toString()}"
    }
}
