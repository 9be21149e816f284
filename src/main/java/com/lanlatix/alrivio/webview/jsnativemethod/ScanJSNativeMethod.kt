package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError

/**
 * "scan": the app has no code scanner, so the page hears a client error.
 */
class ScanJSNativeMethod : ReportHandler<Any, Any> {
    override val methodName: String = "scan"

    override fun handle(data: Any, callback: ReportCallback<Any>?) {
        callback?.rejectWithError(JSError.CLIENT_ERROR)
    }
}
