/*
 * Opens the wallet route on the host and answers success right away, without waiting for the
 * wallet screen to appear.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.lanlatix.frame.router.Router
import web.CocosWebView

/**
 * "recharge": the wallet screen.
 */
class RechargeJSNativeMethod(private val webView: CocosWebView) : ReportHandler<Any, JSResult> {
    override val methodName: String = "recharge"

    override fun handle(data: Any, callback: ReportCallback<JSResult>?) {
        // The host activity is preferred as the start context. Without a host callback or
        // activity, the web view's own context is used.
        val context = webView.webViewCallback?.getActivity() ?: webView.getWebView().context
        Router.build(context, "/wallet").start()
        callback?.resolve(JSResult(true))
    }
}
