/*
 * Dialog message with a required type, plus an id and optional room data that are set after
 * construction.
 */
package app.oblanex.state

import com.lanlatix.alrivio.module.oblanex.data.OblanexDialogParser
import com.lanlatix.alrivio.module.oblanex.data.OblanexDialogType
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import app.zalvovo.dto.GameRoomInfo

/**
 * Deserialisation is routed through OblanexDialogParser rather than default Gson reflection.
 */
@JsonAdapter(OblanexDialogParser::class)
class OblanexDialog(@SerializedName("type") val type: OblanexDialogType) {
    /**
     * Defaults to 0 until it is assigned.
     */
    @SerializedName("id")
    var id: Long = 0

    /**
     * Stays null unless room info is assigned.
     */
    @GsonNullable
    @SerializedName("data")
    var data: GameRoomInfo? = null
}
