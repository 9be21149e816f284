package message

import app.emotion.SendEmotionNotify
import com.google.gson.annotations.SerializedName

/**
 * An emotion a member sent to the chat.
 */
class EmotionMessageContent(
    @SerializedName("sendEmotionNotify")
    val emotion: SendEmotionNotify
) : MessageContent() {
    /**
     * Set on the sender's own copy, which plays its effect without waiting for the broadcast.
     */
    @Transient
    var isLocal: Boolean? = null

    override fun toString(): String = "EmotionMessageContent(emotion=$emotion, isLocal=$isLocal)"
}
