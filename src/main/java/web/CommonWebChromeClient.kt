package web

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Hands the page's progress and title to the screen holding [webView], while that screen is active.
 */
open class CommonWebChromeClient(private val webView: CocosWebView) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        val callback = webView.webViewCallback ?: return
        if (callback.isHostActive()) callback.onProgressChanged(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        val callback = webView.webViewCallback ?: return
        if (callback.isHostActive()) callback.setTitle(title)
    }
}
