package com.lanlatix.alrivio.effect

import svga.SvgaEntityInfo

class SvgaCallbackAdapter(private val listener: WeAnimView.AnimListener) :
    com.opensource.svgaplayer.control.b {

    /**
     * Failure forwards only the id as the error text; null becomes an empty string and the
     * throwable is dropped.
     */
    override fun a(id: String?, throwable: Throwable?) {
        super.a(id, throwable)
        listener.onPathResolved(id.orEmpty())
    }

    /**
     * Each override calls super first, then forwards to the listener.
     */
    override fun f(id: String?, imageInfo: SvgaEntityInfo?) {
        super.f(id, imageInfo)
        listener.onPlayEnd()
    }

    override fun d(id: String?, imageInfo: SvgaEntityInfo?) {
        super.d(id, imageInfo)
        listener.onPlayStart()
    }
}
