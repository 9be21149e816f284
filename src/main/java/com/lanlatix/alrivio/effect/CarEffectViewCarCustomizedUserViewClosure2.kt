package com.lanlatix.alrivio.effect

import android.content.Context
import com.lanlatix.alrivio.view.CarCustomizedUserView

/**
 * Factory used to create [CarCustomizedUserView] instances for [CarEffectView].
 */
internal class CarEffectViewCarCustomizedUserViewClosure2(private val context: Context) : () -> CarCustomizedUserView {
    /**
     * Each call builds a fresh view from the captured context, so callers never share one
     * instance.
     */
    override fun invoke(): CarCustomizedUserView = CarCustomizedUserView(context)
}
