/*
 * Provides one shared SVGA parser, created lazily and initialised with the application context on
 * first use.
 */
@file:JvmName("SVGAEffectViewKt")

package com.lanlatix.frame.effect.svga

import com.lanlatix.frame.util.AppUtil
import com.opensource.svgaplayer.SVGAParser

internal val parser: SVGAParser by lazy {
    val p = SVGAParser.shareParser()
    p.init(AppUtil.appContext)
    p
}
