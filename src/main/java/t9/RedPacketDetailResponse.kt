package t9

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord
import com.lanlatix.alrivio.module.room.data.RedPacketInfo

/**
 * A red packet and who grabbed how much of it.
 */
data class RedPacketDetailResponse(
    @SerializedName("info")
    val info: RedPacketInfo? = null,
    @SerializedName("records")
    val records: List<RedPacketGrabRecord>? = null
)
