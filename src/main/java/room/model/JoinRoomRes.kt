/*
 * Join result: token, online info, RTC type, invisible flag and optional extras.
 */
package room.model

data class JoinRoomRes(
    val roomId: Long,
    val token: String,
    val onlineInfo: OnlineInfo,
    val rtcType: Int,
    val invisibleJoin: Boolean,
    val extraInfo: Map<String, Any>? = null
)
