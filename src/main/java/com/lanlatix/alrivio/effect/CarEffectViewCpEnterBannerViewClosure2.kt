/*
 * Builds a new CoupleEnterBannerView from the held Context on every invocation, so no instance is
 * cached or shared between calls.
 */
package com.lanlatix.alrivio.effect

import android.content.Context
import com.lanlatix.alrivio.view.CoupleEnterBannerView

/**
 * Factory used to instantiate [CoupleEnterBannerView] for [CarEffectView].
 */
internal class CarEffectViewCpEnterBannerViewClosure2(private val context: Context) : () -> CoupleEnterBannerView {
    override fun invoke(): CoupleEnterBannerView = CoupleEnterBannerView(context)
}
