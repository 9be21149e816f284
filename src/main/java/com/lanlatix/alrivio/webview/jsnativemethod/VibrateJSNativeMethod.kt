/*
 * Fires one vibration through the system vibrator service at default amplitude and reports whether
 * the device could vibrate.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import com.lanlatix.frame.util.AppUtil

/**
 * "vibrate": one vibration of the page's duration (100 ms when it gives none).
 */
class VibrateJSNativeMethod : ReportHandler<VibrateRequest, JSResult> {
    override val methodName: String = "vibrate"

    override fun handle(data: VibrateRequest, callback: ReportCallback<JSResult>?) {
        val vibrator = AppUtil.getContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        // A device with no vibrator, or no service, resolves false instead of rejecting.
        if (vibrator == null || !vibrator.hasVibrator()) {
            callback?.resolve(JSResult(false))
            return
        }
        // A duration of 0 (the default when the page leaves it out) or a negative value becomes
        // 100 ms. A duration of 250 stays 250 ms.
        val duration = if (data.duration > 0) data.duration else 100L
        vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        callback?.resolve(JSResult(true))
    }
}

data class VibrateRequest(@SerializedName("duration") val duration: Long = 0)
