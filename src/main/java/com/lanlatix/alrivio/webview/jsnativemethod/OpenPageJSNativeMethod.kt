/*
 * Opens the page's URL in the full-screen web route, using a context the web view supplies, and
 * answers true once it has started.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError
import com.lanlatix.frame.router.Router
import web.CocosWebView

/**
 * "openPage": another web page in a new full-screen web screen.
 */
class OpenPageJSNativeMethod(private val webView: CocosWebView) : ReportHandler<UrlRequest, JSResult> {
    override val methodName: String = "openPage"

    override fun handle(data: UrlRequest, callback: ReportCallback<JSResult>?) {
        val url = data.url
        // A null or empty URL is rejected as a parse error.
        if (url.isNullOrEmpty()) {
            callback?.rejectWithError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
            return
        }
        // Prefers the host activity from the web view callback, and falls back to the web view's
        // context.
        val context = webView.webViewCallback?.getActivity() ?: webView.getWebView().context
        // The page's title is passed under extra_loading_url, next to the URL under extra_url.
        Router.build(context, "/web/full_screen")
            .withString("extra_url", url)
            .withString("extra_loading_url", data.title)
            .start()
        callback?.resolve(JSResult(true))
    }
}
