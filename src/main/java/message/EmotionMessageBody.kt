package message

import com.google.gson.annotations.SerializedName

/**
 * The result of a random emotion (dice, slot machine...) sent from a mic seat.
 */
class EmotionMessageBody(
    @SerializedName("emotionId")
    val specialBtnId: Int,
    @SerializedName("randomValue")
    val position: Int,
    @SerializedName("emotionType")
    val btnType: Int
) : MessageContent() {
    override fun toString(): String =
        "EmotionMessageBody(specialBtnId=$specialBtnId, position=$position, btnType=$btnType)"
}
