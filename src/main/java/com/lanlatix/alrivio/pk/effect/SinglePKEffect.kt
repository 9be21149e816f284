package com.lanlatix.alrivio.pk.effect

import android.content.Context
import android.util.AttributeSet
import effect.EffectSource
import pknotify.SinglePKLevelNotify

/**
 * The headline of a single PK that reached a new level, played by [SinglePKHeadlineEffectView].
 */
class SinglePKEffect(
    override val path: String,
    val headlineInfo: SinglePKLevelNotify,
) : EffectSource<SinglePKHeadlineEffectView>() {

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): SinglePKHeadlineEffectView {
        return SinglePKHeadlineEffectView(ctx, attrs, defStyleAttr)
    }
}
