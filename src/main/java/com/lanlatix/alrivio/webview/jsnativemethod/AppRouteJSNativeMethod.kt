/*
 * Checks the requested path against the route table, builds a router request from a context the
 * web view supplies, copies the page's params onto it and starts it, then answers the page.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterManager
import web.CocosWebView

/**
 * "appRoute": opens one of the app's screens by its route path, with the page's string arguments.
 * A path no route table knows is refused.
 */
class AppRouteJSNativeMethod(private val webView: CocosWebView) : ReportHandler<AppRouteRequest, JSResult> {
    override val methodName: String = "appRoute"

    override fun handle(data: AppRouteRequest, callback: ReportCallback<JSResult>?) {
        val path = data.path
        // A null or empty path, or one that RouterManager has no class for, is rejected with
        // CLIENT_ERROR. A null path shows as empty text in the message.
        if (path.isNullOrEmpty() || RouterManager.getRouteClass(path) == null) {
            callback?.reject(JSError.CLIENT_ERROR.code, "no route: ${path ?: ""}")
            return
        }
        // Prefers the host activity from the web view callback, and without one falls back to the
        // web view's own context.
        val context = webView.webViewCallback?.getActivity() ?: webView.getWebView().context
        val builder = Router.build(context, path)
        // Each params entry becomes a string extra under its key; null params adds none.
        data.params?.forEach { (key, value) -> builder.withString(key, value) }
        builder.start()
        // Resolves true right after start, without waiting for the screen to open.
        callback?.resolve(JSResult(true))
    }
}

data class AppRouteRequest(
    @SerializedName("path") val path: String? = null,
    @SerializedName("params") val params: Map<String, String>? = null
)
