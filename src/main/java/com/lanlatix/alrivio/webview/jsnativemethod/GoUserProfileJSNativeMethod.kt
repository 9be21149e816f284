/*
 * Opens the profile screen for the uid the page sends, using a context the web view supplies.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError
import com.lanlatix.frame.router.Router
import web.CocosWebView

/**
 * [CommonMethod.GO_PROFILE]: the profile screen of the user the page names.
 */
class GoUserProfileJSNativeMethod(private val webView: CocosWebView) : ReportHandler<ReportUserRequest, JSResult> {
    override val methodName: String = CommonMethod.GO_PROFILE.methodName

    override fun handle(data: ReportUserRequest, callback: ReportCallback<JSResult>?) {
        // A uid of zero or less counts as missing and is rejected as a parse error.
        if (data.uid <= 0) {
            callback?.rejectWithError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
            return
        }
        val context = webView.webViewCallback?.getActivity() ?: webView.getWebView().context
        // The uid goes to the profile screen as a long extra named extra_uid.
        Router.build(context, "/userProfile").withLong("extra_uid", data.uid).start()
        callback?.resolve(JSResult(true))
    }
}
