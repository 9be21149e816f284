package com.lanlatix.alrivio.room.wedding

import android.content.Context
import android.util.AttributeSet
import effect.EffectSource
import protocol.RedPacketGrabEvent

/**
 * A wedding red packet that reached a new level, queued on the headline strip.
 */
class WeddingRedPacketEffect(
    override val path: String,
    val event: RedPacketGrabEvent,
) : EffectSource<WeddingRedPacketHeadlineEffectView>() {

    override val timeoutMs: Long
        get() = WeddingRedPacketHeadlineEffectView.SHOW_MILLIS + 2000L

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): WeddingRedPacketHeadlineEffectView {
        return WeddingRedPacketHeadlineEffectView(ctx, attrs, defStyleAttr)
    }
}
