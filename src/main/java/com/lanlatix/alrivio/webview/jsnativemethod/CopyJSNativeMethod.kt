/*
 * Puts the page's text on the system clipboard and answers true, or rejects when no text came.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError
import com.lanlatix.frame.util.AppUtil

/**
 * "copy": the page's text on the clipboard.
 */
class CopyJSNativeMethod : ReportHandler<TextRequest, JSResult> {
    override val methodName: String = "copy"

    override fun handle(data: TextRequest, callback: ReportCallback<JSResult>?) {
        val text = data.text
        // A null or empty text is rejected as a parse error, and the clipboard is left as it was.
        if (text.isNullOrEmpty()) {
            callback?.rejectWithError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
            return
        }
        val clipboard = AppUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is labelled "web".
        clipboard.setPrimaryClip(ClipData.newPlainText("web", text))
        callback?.resolve(JSResult(true))
    }
}
