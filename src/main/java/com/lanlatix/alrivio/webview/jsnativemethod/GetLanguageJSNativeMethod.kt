/*
 * Answers the page with a language code taken from the current locale configuration.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import com.lanlatix.frame.util.AppUtil

/**
 * "getLanguage": the language the app shows, as the screens' resources have it.
 */
class GetLanguageJSNativeMethod : ReportHandler<Any, LanguageResult> {
    override val methodName: String = "getLanguage"

    override fun handle(data: Any, callback: ReportCallback<LanguageResult>?) {
        // Prefers the current activity's resources, whose configuration carries the locale the
        // screens use, and falls back to the app context.
        val context = AppUtil.getCurrentActivity() ?: AppUtil.getContext()
        // Only the first locale's language code is sent, such as "en" for an en-US locale.
        callback?.resolve(LanguageResult(context.resources.configuration.locales[0].language))
    }
}

data class LanguageResult(@SerializedName("language") val language: String)
