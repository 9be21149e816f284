/*
 * Extends the SDK's base web view client, built from the host's WebView, and passes page, error
 * and SSL callbacks to an optional listener after the base class has handled them. Resource
 * requests try the base client first and fall back to the app's resource loader. When a listener
 * is present, it alone decides URL overrides.
 */
package webbridge

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.annotation.RequiresApi

import web.CommonWebViewClient
import web.CocosWebView as WebViewInterface
import com.lanlatix.alrivio.webview.loader.ResourceRequest
import com.lanlatix.alrivio.webview.loader.webResourceLoader
import com.talnero.easysdk.web.view.SPBaseWebViewClient

class WebViewClientBridge(
    activity: Activity,
    iWebView: WebViewInterface,
    private val clientListener: CommonWebViewClient?
) : SPBaseWebViewClient(activity, iWebView.getWebView()) {

    private val webViewHost: WebViewInterface = iWebView

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        clientListener?.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        clientListener?.onPageStarted(view, url, favicon)
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        clientListener?.onReceivedError(view, request, error)
    }

    /**
     * The base class sees the SSL handler before the listener does, so the listener runs after
     * whatever the base has already done with it.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        clientListener?.onReceivedSslError(view, handler, error)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // Any non-null base response is returned unchanged. The loader's request reads the
        // redirect flag only on API 24 (N) and up, and older devices pass false.
        val baseIntercept = super.shouldInterceptRequest(view, request)

        // Fall back to the app's resource loader when the base client does not handle the request
        return baseIntercept ?: webResourceLoader.shouldInterceptRequest(
            ResourceRequest(
                request.url.toString(),
                request.method,
                request.requestHeaders,
                request.isForMainFrame,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) request.isRedirect else false
            )
        )
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // With no listener the safe call yields null and the elvis operator falls through to the
        // base class. With a listener, its answer is final, even when it is false.
        return clientListener?.shouldOverrideUrlLoading(view, url) ?: super.shouldOverrideUrlLoading(view, url)
    }

    /**
     * This older error callback, used before API 23, is passed on the same way as the
     * request-based overload, so listeners get errors on both paths.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        clientListener?.onReceivedError(view, errorCode, description, failingUrl)
    }
}
