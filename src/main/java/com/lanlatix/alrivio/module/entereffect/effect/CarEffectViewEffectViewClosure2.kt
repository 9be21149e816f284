/*
 * Zero-argument factory that creates a new EffectView from the held context each time it is
 * invoked.
 */
package com.lanlatix.alrivio.module.entereffect.effect

import android.content.Context
import com.lanlatix.frame.effect.view.EffectView

internal class CarEffectViewEffectViewClosure2(private val context: Context) : () -> EffectView {
    override fun invoke(): EffectView {
        return EffectView(context)
    }
}
