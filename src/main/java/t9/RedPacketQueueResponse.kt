package t9

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.room.data.RedPacketInfo

/**
 * The red packets of a room still waiting to be grabbed, oldest first.
 */
data class RedPacketQueueResponse(
    @SerializedName("packets")
    val packets: List<RedPacketInfo>? = null
)
