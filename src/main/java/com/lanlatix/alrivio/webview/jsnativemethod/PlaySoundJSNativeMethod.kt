/*
 * Plays one named sound through the app's shared sound player, after recording the name on the web
 * view.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError
import web.CocosWebView

/**
 * "playSound": one of the app's sounds by file name; it stops when the page leaves the window.
 */
class PlaySoundJSNativeMethod(private val webView: CocosWebView) : ReportHandler<SoundRequest, JSResult> {
    override val methodName: String = "playSound"

    override fun handle(data: SoundRequest, callback: ReportCallback<JSResult>?) {
        val name = data.name
        // A null or empty name is rejected as a parse error, and nothing plays.
        if (name.isNullOrEmpty()) {
            callback?.rejectWithError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
            return
        }
        // The name is recorded on the web view before it plays.
        webView.addSound(name)
        App.instance.soundPlayer.play2(name)
        callback?.resolve(JSResult(true))
    }
}

data class SoundRequest(@SerializedName("name") val name: String? = null)
