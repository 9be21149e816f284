package request

import com.google.gson.annotations.SerializedName

/**
 * Opens the matching of the room's ludo game in [gameMode] for [maxPlayerCount] players, each
 * paying [gameFee] coins; [creator] is the current user's uid.
 */
data class CreateGameRequest(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("gameMode") val gameMode: Int,
    @SerializedName("gameFee") val gameFee: Int,
    @SerializedName("maxPlayerCount") val maxPlayerCount: Int,
    @SerializedName("creator") val creator: String,
)
