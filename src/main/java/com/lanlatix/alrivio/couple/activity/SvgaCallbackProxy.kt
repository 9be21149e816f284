package com.lanlatix.alrivio.couple.activity

import com.opensource.svgaplayer.SvgaCallback as SVGACallback
import java.lang.reflect.Proxy

/**
 * 使用动态代理的 SVGA 回调代理。
 *
 * 包装 [NoOpCallbackHandler] 以提供 [com.opensource.svgaplayer.SVGACallback] 接口的空实现。
 *
 * 所有方法都代理到动态代理实例，该实例是无操作的。
 *
 * @see NoOpCallbackHandler
 */
class SvgaCallbackProxy : SVGACallback {

    /**
     * Every SVGACallback method called on this instance is dispatched to NoOpCallbackHandler, so
     * each call returns without effect.
     */
    val proxy: SVGACallback = Proxy.newProxyInstance(
        SVGACallback::class.java.classLoader,
        arrayOf(SVGACallback::class.java),
        NoOpCallbackHandler
    ) as SVGACallback

    /**
     * 委托给底层代理。
     */
    override fun onFinished() {
        proxy.onFinished()
    }

    /**
     * 委托给底层代理。在每一动画帧调用。
     *
     * @param frame 当前帧索引。
     * @param percentage 完成百分比。
     * @see SVGACallback.onStep
     */
    override fun onStep(frame: Int, percentage: Double) {
        // Both arguments are passed on unchanged, and the handler ignores them.
        proxy.onStep(frame, percentage)
    }

    /**
     * 委托给底层代理。
     */
    override fun onStop() {
        proxy.onStop()
    }

    /**
     * Like the other overrides, this forwards to the proxy and does nothing.
     */
    override fun onPause() {
        proxy.onPause()
    }
}
