/*
 * Every invocation constructs a separate UserEnterBannerView bound to the captured Context, so
 * callers never share an instance between calls.
 */
package com.lanlatix.alrivio.effect

import android.content.Context
import com.lanlatix.alrivio.view.UserEnterBannerView

/**
 * Factory used to instantiate [UserEnterBannerView] for [CarEffectView].
 */
internal class CarEffectViewEnterBannerViewClosure2(private val context: Context) : () -> UserEnterBannerView {
    override fun invoke(): UserEnterBannerView = UserEnterBannerView(context)
}
