/*
 * Forwards a web view's page events to the host callback held by the CocosWebView: page start,
 * page finish, main-frame errors and TLS errors. An event is dropped when no callback is set or
 * the host says it is inactive. Link routing works differently: the web view itself decides
 * whether to take over a URL. The detach hook does nothing here and is meant for subclasses to
 * override.
 */
package web

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Hands the page's loading events to the screen holding [webView], while that screen is active.
 */
open class CommonWebViewClient(private val webView: CocosWebView) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val callback = webView.webViewCallback ?: return
        if (callback.isHostActive()) callback.onPageStarted(url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val callback = webView.webViewCallback ?: return
        if (callback.isHostActive()) callback.onPageFinished(url)
    }

    /**
     * A null url is never intercepted, so the web view loads it. Otherwise, true from
     * shouldInterceptUrl stops the web view from loading the link itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return url != null && webView.shouldInterceptUrl(url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Failed sub-resources such as images or scripts never reach the host; only a failed
        // main-frame load does. A missing error code is passed on as 0.
        if (request?.isForMainFrame != true) return
        val callback = webView.webViewCallback ?: return
        if (callback.isHostActive()) {
            callback.onReceivedError(request.url?.toString(), error?.errorCode ?: 0, error?.description?.toString())
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        val callback = webView.webViewCallback ?: return
        if (callback.isHostActive()) callback.onReceivedSslError(handler, error)
    }

    /**
     * The page left the window; [url] is the one it was opened with.
     */
    open fun onWebViewDetached(view: WebView, url: String?) {}
}
