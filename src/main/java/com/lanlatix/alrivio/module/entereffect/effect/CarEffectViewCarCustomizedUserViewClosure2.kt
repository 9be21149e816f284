/*
 * Zero-argument factory that builds a new CarCustomizedUserView from the held context on each
 * invoke, so callers choose when creation runs.
 */
package com.lanlatix.alrivio.module.entereffect.effect

import android.content.Context
import com.lanlatix.alrivio.module.entereffect.view.CarCustomizedUserView

internal class CarEffectViewCarCustomizedUserViewClosure2(private val context: Context) : () -> CarCustomizedUserView {
    override fun invoke(): CarCustomizedUserView {
        return CarCustomizedUserView(context)
    }
}
