/*
 * Carries a level-reach notification to the effect player and builds the headline view that shows
 * it. By default the path is empty and the timeout is 6000 ms.
 */
package com.lanlatix.alrivio.module.pk.effect

import android.content.Context
import android.util.AttributeSet
import effects.EffectEntity2
import effects.normalPriority
import cyrivan.data.SinglePKLevelNotify

data class SinglePKHeadlineEffectEntity(
    override val path: String = "",
    private val levelReachNotify: SinglePKLevelNotify,
    override val priority: String = normalPriority(),
    override val timeoutMs: Long = 6000L,
) : EffectEntity2<SinglePKHeadlineEffectView>() {

    /**
     * Makes the private notification readable so the view's play method can bind it.
     */
    fun getLevelReachNotify(): SinglePKLevelNotify {
        return levelReachNotify
    }

    override fun createView(
        ctx: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ): SinglePKHeadlineEffectView {
        // The context and attributes pass straight through to the view's constructor.
        return SinglePKHeadlineEffectView(ctx, attrs, defStyleAttr)
    }

    override fun toString(): String {
        return "SinglePKHeadlineEffectEntity(path=$path, levelReachNotify=$levelReachNotify, priority=$priority, timeoutMS=$timeoutMs)"
    }
}
