package com.lanlatix.alrivio.room.wedding.floatview

import floatview.FloatViewData
import protocol.RedPacketGrabEvent

/**
 * The headline of a wedding red packet level [event], shown in [windowMode].
 */
data class WeddingRedPacketFloatViewParams(
    override val windowMode: Int,
    val event: RedPacketGrabEvent,
) : FloatViewData {
    override val type: String = "wedding_red_packet_headline"
    override val isScreenAware: Boolean = true
}
