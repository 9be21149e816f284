package com.lanlatix.alrivio.effect

import android.content.Context
import com.lanlatix.frame.effect.view.EffectView

/**
 * Factory used to create [EffectView] instances for [CarEffectView].
 */
internal class CarEffectViewEffectViewClosure2(private val context: Context) : () -> EffectView {
    /**
     * Builds a new effect view per call from the captured context.
     */
    override fun invoke(): EffectView = EffectView(context)
}
