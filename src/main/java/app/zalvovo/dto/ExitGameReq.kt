/*
 * Request body naming the game to leave by "gameId", with a team code that defaults to null.
 */
package app.zalvovo.dto

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class ExitGameReq(
    @GsonNullable
    @SerializedName("teamCode")
    private val teamCode: String? = null,
    @SerializedName("gameId")
    private val gameId: String,
)
