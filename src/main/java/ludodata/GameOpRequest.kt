package ludodata

import com.google.gson.annotations.SerializedName
import gamedata.GameOpData

/**
 * An operation the app sends to the ludo board: a [com.lanlatix.alrivio.data.NativeToGameOp] value
 * and its data.
 */
data class GameOpRequest(
    @SerializedName("op") val op: Int,
    @SerializedName("data") val data: GameOpData,
)
