/*
 * Gson request for a game type's bet coin options, with an optional room type.
 */
package app.game

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class GameBetCoinsReq(
    @SerializedName("gameType")
    val gameType: Int,
    @GsonNullable
    @SerializedName("gameRoomType")
    val gameRoomType: Int?
)
