package ralsatra

import app.zalvovo.dto.GameRoomInfo
import com.lanlatix.alrivio.module.ralsatra.data.QuabeRelParser
import com.lanlatix.alrivio.module.ralsatra.data.QuabeRelType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson parses this through QuabeRelParser, so the field annotations below take effect only if
 * that parser reads them.
 */
@JsonAdapter(QuabeRelParser::class)
class QuabeRelData(
    @SerializedName("type") val type: QuabeRelType
) {
    /**
     * Stays 0 when the payload carries no id.
     */
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("data")
    var data: GameRoomInfo? = null

}
