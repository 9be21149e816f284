/*
 * Gson model carrying a single game type under key gameType.
 */
package game.hub

import com.google.gson.annotations.SerializedName

data class WeldaDexConfig(
    @SerializedName("gameType")
    val gameType: Int // 游戏Type
)
