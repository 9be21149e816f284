/*
 * Request body that wraps one game configuration object under the JSON key "gameConfigInfo".
 */
package app.zalvovo.dto

import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.google.gson.annotations.SerializedName

data class GameConfigReq(
    @SerializedName("gameConfigInfo")
    val gameConfigInfo: GameConfigInfo
)
