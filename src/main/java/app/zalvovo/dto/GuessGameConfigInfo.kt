/*
 * Guess game settings for Gson: game type, region, player cap and mode.
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

data class GuessGameConfigInfo(
    @SerializedName("gameType") private val gameType:Int,
    @SerializedName("region") private val region:String,
    @SerializedName("maxPlayerCount") private val maxPlayerCount:Int,
    @SerializedName("gameMode")private val gameMode:Int
)
