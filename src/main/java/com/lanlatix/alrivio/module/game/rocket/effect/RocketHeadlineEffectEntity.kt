/*
 * Describes one queued rocket headline effect. It carries the level-reach notification the banner
 * shows, its priority and a timeout, and it builds the RocketHeadlineEffectView that plays it.
 */
package com.lanlatix.alrivio.module.game.rocket.effect

import android.content.Context
import android.util.AttributeSet
import effect.EffectSource
import effect.defaultPriority
import app.rocket.RocketReachLevelNotify

data class RocketHeadlineEffectEntity(
    override val path: String = "",
    val levelReachNotify: RocketReachLevelNotify?,
    override val priority: String = defaultPriority(),
    private val timeoutMS: Long = 6000L,
) : EffectSource<RocketHeadlineEffectView>() {
    fun id(): String = path

    fun priorityName(): String = priority

    fun duration(): Long = timeoutMS

    /**
     * Exposes the constructor timeout to the effect framework. The default of 6000 ms is a little
     * longer than the view's 300 + 5000 + 300 = 5600 ms animation.
     */
    override val timeoutMs: Long
        get() = timeoutMS

    /**
     * Builds a new view for each call; this entity does not keep it.
     */
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyle: Int): RocketHeadlineEffectView {
        return RocketHeadlineEffectView(ctx, attrs, defStyle)
    }
}
