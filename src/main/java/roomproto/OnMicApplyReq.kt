package roomproto

import com.google.gson.annotations.SerializedName

/**
 * Asking for a seat in a room, or withdrawing the request.
 */
data class OnMicApplyReq(@SerializedName("roomId") val roomId: Long)
