/*
 * Wraps an emotion send notification as an EMOTION chat payload; emotionFlag carries no
 * SerializedName and is a nullable flag that defaults to false.
 */
package chat.content

import app.emotion.SendEmotionNotify
import com.lanlatix.alrivio.module.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class EmotionMsgContent(
    @SerializedName("sendEmotionNotify")
    val sendEmotionNotify: SendEmotionNotify,
    var emotionFlag: Boolean? = false
) : ChatContent(MessageType.EMOTION) {

    /**
     * Counts as content only when the wrapped emotion's id is positive, so an id of 0 is treated
     * as empty.
     */
    override fun hasContent(): Boolean = sendEmotionNotify.emotionInfo.id > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmotionMsgContent) return false

        if (sendEmotionNotify != other.sendEmotionNotify) return false
        if (emotionFlag != other.emotionFlag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sendEmotionNotify.hashCode()
        result = 31 * result + (emotionFlag?.hashCode() ?: 0)
        return result
    }

    /**
     * toString leaves out emotionFlag, although equals and hashCode include it.
     */
    override fun toString(): String {
        return "EmotionMsgContent(sendEmotionNotify='$sendEmotionNotify') ${super.toString()}"
    }
}
