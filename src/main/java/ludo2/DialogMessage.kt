/*
 * DialogMessage is a dialog envelope that Gson handles through DialogParser. Its type is fixed
 * when it is built, while id and the nullable GameData payload can be reassigned. The payload
 * starts as null.
 */
package ludo2

import com.lanlatix.alrivio.module.ludo.data.DialogParser
import com.lanlatix.alrivio.module.ludo.data.DialogType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(DialogParser::class)
class DialogMessage(@SerializedName("type") val type: DialogType) {
    @SerializedName("id")
    var id: Long = 0L

    @SerializedName("data")
    var data: GameData? = null
}
