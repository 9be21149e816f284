package com.lanlatix.alrivio.couple.activity

import com.opensource.svgaplayer.SvgaCallback as SVGACallback
import java.lang.reflect.Proxy

// SVGACallback whose calls all go to a proxy that does nothing.
class SvgaCallbackProxy : SVGACallback {
    private val callback = Proxy.newProxyInstance(
        SVGACallback::class.java.classLoader,
        arrayOf(SVGACallback::class.java),
        SvgaCallbackNoOpHandler
    ) as SVGACallback

    override fun a() = callback.a()

    override fun onPause() = callback.onPause()

    override fun c() = callback.c()

    override fun onStep(frame: Int, percentage: Double) = callback.onStep(frame, percentage)
}
