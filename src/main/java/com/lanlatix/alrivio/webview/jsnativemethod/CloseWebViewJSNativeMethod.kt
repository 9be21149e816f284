package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.lanlatix.frame.util.AppUtil
import webcallback.WebViewCallback

/**
 * "closeWebView": closes the web host on top the way the host closes itself (a web screen finishes,
 * a half-screen web dialog dismisses).
 */
class CloseWebViewJSNativeMethod : ReportHandler<Any, JSResult> {
    override val methodName: String = "closeWebView"

    override fun handle(data: Any, callback: ReportCallback<JSResult>?) {
        val host = AppUtil.getCurrentActivity() as? WebViewCallback
        callback?.resolve(JSResult(host != null))
        host?.closeWebView()
    }
}
