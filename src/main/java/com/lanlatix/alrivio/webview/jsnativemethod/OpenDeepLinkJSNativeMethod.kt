/*
 * Sends the page's URL as a VIEW intent limited to this app's package, and starts it only if an
 * activity can take it.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import android.content.Intent
import android.net.Uri
import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError
import com.lanlatix.frame.util.AppUtil

/**
 * "openDeepLink": the app's own deep link, opened as the system would open it from outside.
 */
class OpenDeepLinkJSNativeMethod : ReportHandler<UrlRequest, JSResult> {
    override val methodName: String = "openDeepLink"

    override fun handle(data: UrlRequest, callback: ReportCallback<JSResult>?) {
        val url = data.url
        // A null or empty URL is rejected as a parse error.
        if (url.isNullOrEmpty()) {
            callback?.rejectWithError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
            return
        }
        val context = AppUtil.getCurrentActivity() ?: AppUtil.getContext()
        // setPackage keeps the intent to this app's activities, so a link that only other apps
        // handle finds no match.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; an activity context
        // does not.
        if (context === AppUtil.getContext()) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // When nothing in the app matches, the page gets CLIENT_ERROR instead of the exception
        // startActivity would throw.
        if (intent.resolveActivity(context.packageManager) == null) {
            callback?.rejectWithError(JSError.CLIENT_ERROR)
            return
        }
        context.startActivity(intent)
        callback?.resolve(JSResult(true))
    }
}
