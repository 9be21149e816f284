package app.ludo.state

import app.zalvovo.dto.GameRoomInfo
import com.lanlatix.alrivio.module.newludo.data.LudoDialogParser
import com.lanlatix.alrivio.module.newludo.data.LudoDialogType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson model for a dialog with a type, an id and optional room data. The annotation sends its
 * (de)serialization through LudoDialogParser instead of Gson's field mapping. The id starts at 0
 * and the data at null.
 */
@JsonAdapter(LudoDialogParser::class)
class LudoDialog(
    @SerializedName("type")
    val dialogType: LudoDialogType,
) {
    @SerializedName("id")
    var dialogId: Long = 0L

    @SerializedName("data")
    var dialogData: GameRoomInfo? = null
}
