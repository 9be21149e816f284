/*
 * Answers the page with the device id held by the app's device id service.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.App

/**
 * "getDeviceId": the device id the app reports to its server.
 */
class GetDeviceIdJSNativeMethod : ReportHandler<Any, DeviceIdResult> {
    override val methodName: String = "getDeviceId"

    override fun handle(data: Any, callback: ReportCallback<DeviceIdResult>?) {
        // When the service has no id, the page gets an empty string rather than a rejection.
        callback?.resolve(DeviceIdResult(App.instance.deviceIdService.getDeviceIdOrNull() ?: ""))
    }
}

data class DeviceIdResult(@SerializedName("deviceId") val deviceId: String)
