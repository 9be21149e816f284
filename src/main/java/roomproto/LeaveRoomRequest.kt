package roomproto

import com.google.gson.annotations.SerializedName

/**
 * Body of the socket LEAVEROOM request.
 */
data class LeaveRoomRequest(@SerializedName("roomId") val roomId: Long)
