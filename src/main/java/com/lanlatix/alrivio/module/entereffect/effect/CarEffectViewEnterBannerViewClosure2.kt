/*
 * Zero-argument factory that builds a new UserEnterBannerView from the held context on each
 * invoke, so repeated calls give separate views.
 */
package com.lanlatix.alrivio.module.entereffect.effect

import android.content.Context
import com.lanlatix.alrivio.module.entereffect.view.UserEnterBannerView

internal class CarEffectViewEnterBannerViewClosure2(private val context: Context) : () -> UserEnterBannerView {
    override fun invoke(): UserEnterBannerView {
        return UserEnterBannerView(context)
    }
}
