/*
 * Request body naming the game to restart by its string "gameId".
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

data class RestartGameReq(
    @SerializedName("gameId")
    val gameId: String,
)
