package roomproto

import com.google.gson.annotations.SerializedName

/**
 * Body of the socket JOINROOM request. [invisible] asks to enter without being announced;
 * [breakInvisible] re-enters the current room announced after an invisible entry.
 */
data class SocketJoinRequest(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("source") val source: Int = 0,
    @SerializedName("invisible") val invisible: Boolean = false,
    @SerializedName("breakInvisible") val breakInvisible: Boolean = false,
    @SerializedName("password") val password: String? = null
)
