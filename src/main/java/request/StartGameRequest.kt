package request

import com.google.gson.annotations.SerializedName

/**
 * Starts the room's ludo game with its matched players, or opens the matching of an ended one
 * again.
 */
data class StartGameRequest(@SerializedName("roomId") val roomId: Long)
