package emotionproto

import com.google.gson.annotations.SerializedName

/**
 * Payload of the EMOTION_BROADCAST and LUCKY_EMOTION_BROADCAST pushes: an emotion sent in a room,
 * with the seat of its sender (-1 off the seats) and its drawn result.
 */
data class EmotionSendNotify(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("fromUid") val fromUid: Long,
    @SerializedName("emotionId") val emotionId: Int,
    @SerializedName("seatIndex") val seatIndex: Int = -1,
    @SerializedName("result") val result: Int = 0,
    @SerializedName("extra") val extra: String? = null
)
