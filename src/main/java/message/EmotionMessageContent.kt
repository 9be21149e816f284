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

    /**
     * The lucky number shown beside a lucky-number emotion; negative once a newer one replaced it.
     */
    @Transient
    var luckyAmount: Int? = null

    override fun toString(): String = "EmotionMessageContent(emotion=$emotion, isLocal=$isLocal)"
}
