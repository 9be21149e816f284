/*
 * Shows the page's text as a toast and resolves true. Missing or empty text is rejected as a parse
 * error.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError
import toast.ToastUtil
import web.CocosWebView

/**
 * "showToast": the page's text as a toast.
 */
class ShowToastJSNativeMethod(private val webView: CocosWebView) : ReportHandler<TextRequest, JSResult> {
    override val methodName: String = "showToast"

    override fun handle(data: TextRequest, callback: ReportCallback<JSResult>?) {
        val text = data.text
        // isNullOrEmpty smart-casts text to non-null, so the show call below gets a String.
        if (text.isNullOrEmpty()) {
            callback?.rejectWithError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
            return
        }
        ToastUtil.show(text)
        callback?.resolve(JSResult(true))
    }
}
