package app.uno.state

import app.zalvovo.dto.GameRoomInfo
import com.lanlatix.alrivio.module.uno.data.UnoDialogParser
import com.lanlatix.alrivio.module.uno.data.UnoDialogType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson reads this dialog through UnoDialogParser rather than by default reflection; type is fixed
 * at construction, while id and data start as 0 and null until they are assigned.
 */
@JsonAdapter(UnoDialogParser::class)
class UnoDialog(
    @SerializedName("type") val type: UnoDialogType
) {
    @SerializedName("id")
    var id = 0L

    @SerializedName("data")
    var data: GameRoomInfo? = null
}
