package gamedata

import com.google.gson.annotations.SerializedName

/**
 * Asks the ludo board whether the player [playerId] is in its game.
 */
data class PlayerStatusRequest(@SerializedName("playerId") val playerId: Long)
