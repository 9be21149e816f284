package gamedata

import com.google.gson.annotations.SerializedName

/**
 * Tells the game whether a player is speaking: [speaking] is 1 while the seat speaks, 0 otherwise.
 */
data class PlayerSpeakingData(
    @SerializedName("uid") val uid: Long,
    @SerializedName("speaking") val speaking: Int
) : GameOpData()
