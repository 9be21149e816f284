package gamedata

import com.google.gson.annotations.SerializedName

/**
 * Tells the ludo board that its room is [roomId] and that no game of another room goes on.
 */
data class ResetGameData(@SerializedName("roomId") val roomId: Long)
