package t9

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.game.data.RedPacketHistoryRecord

/**
 * A page of the red packets sent in a room.
 */
data class RedPacketHistoryResponse(
    @SerializedName("records")
    val records: List<RedPacketHistoryRecord>? = null
)
