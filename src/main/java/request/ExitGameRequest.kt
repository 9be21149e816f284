package request

import com.google.gson.annotations.SerializedName

/**
 * Closes the room's ludo game: the room becomes a chat room again.
 */
data class ExitGameRequest(@SerializedName("roomId") val roomId: Long)
