/*
 * Zero-argument factory that builds a new CoupleEnterBannerView from the held context on each
 * invoke, so repeated calls give separate views.
 */
package com.lanlatix.alrivio.module.entereffect.effect

import android.content.Context
import com.lanlatix.alrivio.module.entereffect.view.CoupleEnterBannerView

internal class CarEffectViewCpEnterBannerViewClosure2(private val context: Context) : () -> CoupleEnterBannerView {
    override fun invoke(): CoupleEnterBannerView {
        return CoupleEnterBannerView(context)
    }
}
