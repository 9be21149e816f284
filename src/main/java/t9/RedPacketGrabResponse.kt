package t9

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord

/**
 * What the user got from a grab.
 */
data class RedPacketGrabResponse(
    @SerializedName("record")
    val record: RedPacketGrabRecord? = null
)
