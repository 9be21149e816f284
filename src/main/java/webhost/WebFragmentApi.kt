/*
 * Sets out what a web fragment offers: its web view, a transparent background, a resume notice,
 * showing a URL in a container, and a close callback.
 */
package webhost

import androidx.fragment.app.FragmentManager
import com.lanlatix.alrivio.webview.BaseWebView

interface WebFragmentApi {
    fun getWebView(): BaseWebView?
    fun setTransparentBg()

    fun callNotifyResumeMessage()
    fun replaceAndShow(
        fragmentManager: FragmentManager,
        idRes: Int,
        url: String
    )
    fun setCloseWebViewCallback(callback: () -> Unit)
}
