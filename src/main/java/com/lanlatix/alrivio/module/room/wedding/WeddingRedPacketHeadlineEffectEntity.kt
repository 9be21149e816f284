/*
 * Describes one wedding red-packet headline effect for the effect player: it carries the upgrade
 * notify to show, a priority, a timeout and listeners, and builds the view that plays it.
 */
package com.lanlatix.alrivio.module.room.wedding

import android.content.Context
import android.util.AttributeSet
import effect.EffectEntity
import effect.defaultPriority
import app.notify.WeddingRedPacketUpgradeNotify
import app.player.PlayerListener

data class WeddingRedPacketHeadlineEffectEntity(
    override val path: String = "",
    val levelUpgradeNotify: WeddingRedPacketUpgradeNotify,
    override val priority: String = defaultPriority(),
    override val timeoutMS: Long = WeddingRedPacketHeadlineEffectView.EFFECT_VIEW_TIME_OUT,
    override val playListener: PlayerListener? = null,
    var headlineOpListener: HeadlineOpListener? = null,
) : EffectEntity<WeddingRedPacketHeadlineEffectView>() {
    /**
     * Each call builds a new view and copies the listener held at that moment, so reassigning
     * headlineOpListener on the entity later does not reach views already built.
     */
    override fun getView(ctx: Context, set: AttributeSet?, defStyleAttr: Int): WeddingRedPacketHeadlineEffectView {
        return WeddingRedPacketHeadlineEffectView(ctx, set, defStyleAttr).apply {
            this.headlineOpListener = this@WeddingRedPacketHeadlineEffectEntity.headlineOpListener
        }
    }
}
