package roomdata

import com.google.gson.annotations.SerializedName

/**
 * Clearing a room's chat: the request an owner or admin sends, and the push URI_CLEAR_TEXT_REQUEST
 * every member then gets.
 */
data class ClearRoomChatRequest(@SerializedName("roomId") val roomId: Long)
