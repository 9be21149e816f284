/*
 * Answers the page with the version name from AppUtil, wrapped so the page reads it under the key
 * version. The handler has no reject path.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import com.lanlatix.frame.util.AppUtil

/**
 * "getAppVersion": the app's version name.
 */
class GetAppVersionJSNativeMethod : ReportHandler<Any, AppVersionResult> {
    override val methodName: String = "getAppVersion"

    override fun handle(data: Any, callback: ReportCallback<AppVersionResult>?) {
        callback?.resolve(AppVersionResult(AppUtil.getVersionName()))
    }
}

data class AppVersionResult(@SerializedName("version") val version: String)
