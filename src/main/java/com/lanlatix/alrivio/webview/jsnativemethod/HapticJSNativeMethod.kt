/*
 * Performs haptic feedback on the top activity's decor view and tells the page whether it took
 * place.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import android.view.HapticFeedbackConstants
import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.lanlatix.frame.util.AppUtil

/**
 * "haptic": a light haptic tick on the screen on top.
 */
class HapticJSNativeMethod : ReportHandler<Any, JSResult> {
    override val methodName: String = "haptic"

    override fun handle(data: Any, callback: ReportCallback<JSResult>?) {
        val view = AppUtil.getCurrentActivity()?.window?.decorView
        // Resolves false when no activity or window is on top, or when the view does not perform
        // the feedback.
        callback?.resolve(JSResult(view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY) == true))
    }
}
