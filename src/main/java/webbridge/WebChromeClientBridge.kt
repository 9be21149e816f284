/*
 * Extends the SDK's base chrome client and passes progress and title callbacks to an optional
 * listener after the base class has handled them. File chooser requests go only to the listener
 * when one is given, and to the base client otherwise.
 */
package webbridge

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import web.CommonWebChromeClient as FileChooserChromeClient
import com.talnero.easysdk.web.util.SPWebHelper
import com.talnero.easysdk.web.view.SPBaseChromeClient

class WebChromeClientBridge(
    webHelper: SPWebHelper,
    private val webViewListener: FileChooserChromeClient?
) : SPBaseChromeClient(webHelper) {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        webViewListener?.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)

        webViewListener?.onReceivedTitle(view, title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri?>?>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // The listener's boolean becomes the result, so the base client's chooser never runs while
        // a listener is present.
        return if (webViewListener != null) {
            webViewListener.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        } else {
            super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
    }
}
