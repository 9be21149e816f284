package roomproto

import com.google.gson.annotations.SerializedName

/**
 * Body of the HTTP join, the same fields as the socket join.
 */
data class HttpJoinRequest(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("source") val source: Int = 0,
    @SerializedName("invisible") val invisible: Boolean = false
)
