/*
 * Passes the page's title to the host callback and reports whether there was a host to take it.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import web.CocosWebView

/**
 * "setTitle": the title of the screen holding the page.
 */
class SetTitleJSNativeMethod(private val webView: CocosWebView) : ReportHandler<TitleRequest, JSResult> {
    override val methodName: String = "setTitle"

    override fun handle(data: TitleRequest, callback: ReportCallback<JSResult>?) {
        val host = webView.webViewCallback
        host?.setTitle(data.title)
        // Resolves false only when no host callback is attached. A null title is still passed on
        // and counts as success.
        callback?.resolve(JSResult(host != null))
    }
}

data class TitleRequest(@SerializedName("title") val title: String? = null)
