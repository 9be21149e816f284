package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.lanlatix.frame.util.AppUtil

/**
 * "close": closes the screen on top, the one showing the page.
 */
class CloseJSNativeMethod : ReportHandler<Any, JSResult> {
    override val methodName: String = "close"

    override fun handle(data: Any, callback: ReportCallback<JSResult>?) {
        val activity = AppUtil.getCurrentActivity()
        callback?.resolve(JSResult(activity != null))
        activity?.finish()
    }
}
