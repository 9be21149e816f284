/*
 * GameToNativeOpMessage is an op envelope that Gson handles through GameToNativeOpParser. The op
 * type is fixed when it is built, and the GameOpData payload starts as null until assigned.
 */
package ludo2

import com.lanlatix.alrivio.module.ludo.data.GameToNativeOpParser
import com.lanlatix.alrivio.module.ludo.data.GameToNativeOpType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(GameToNativeOpParser::class)
class GameToNativeOpMessage(@SerializedName("op") val op: GameToNativeOpType) {

    @SerializedName("data")
    var data: GameOpData? = null
}
