package com.lanlatix.alrivio.module.game.rocket.effect

import android.content.Context
import android.util.AttributeSet
import effect.EffectEntity
import effect.EffectUtils
import app.rocket.RocketReachLevelNotify

data class RocketHeadlineEffectEntity(
    private val path: String = "",
    val levelReachNotify: RocketReachLevelNotify,
    private val priority: String = EffectUtils.defaultPriority(),
    private val timeoutMS: Long = 6000L,
) : EffectEntity<RocketHeadlineEffectView>() {
    /**
     * The path doubles as the effect id, so entities sharing a path share an id.
     */
    override fun id(): String = path

    override fun priorityName(): String = priority

    override fun duration(): Long = timeoutMS

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyle: Int): RocketHeadlineEffectView {
        return RocketHeadlineEffectView(ctx, attrs, defStyle)
    }
}
