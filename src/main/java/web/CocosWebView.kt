package web

import android.webkit.ValueCallback
import android.webkit.WebView
import webcallback.WebViewCallback

/**
 * A web view as its clients, bridges and JS methods see it: the screen holding it, the page's
 * script and the app's own handling of links.
 */
interface CocosWebView {
    var webViewCallback: WebViewCallback?

    fun getWebView(): WebView

    fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?)

    /**
     * True when the app handles [url] itself instead of letting the page navigate to it.
     */
    fun shouldInterceptUrl(url: String): Boolean

    fun isVipUrl(url: String): Boolean = false

    /**
     * Remembers a sound the page started, so that it stops with the page.
     */
    fun addSound(soundName: String) {}
}
