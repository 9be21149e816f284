package emotionproto

import com.google.gson.annotations.SerializedName

/**
 * Body of emotion/send: the emotion sent into a room.
 */
data class SelectContract(
    @SerializedName("emotionId") val emotionId: Int,
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("selectType") val selectType: Int = 0
)
