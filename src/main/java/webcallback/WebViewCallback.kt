package webcallback

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import androidx.lifecycle.LifecycleOwner
import app.jsbridge.NativeMessage
import com.lanlatix.alrivio.webview.constant.NavigationBarMode

/**
 * 网页宿主回调: what a web view asks of the screen that holds it (activity, lifecycle, title and
 * bars, closing) and the page events it reports back. Callers check [isHostActive] before acting.
 */
interface WebViewCallback {

    fun getActivity(): Activity?

    fun getLifeCycleOwner(): LifecycleOwner

    fun isHostActive(): Boolean

    fun setTitle(title: String?)

    fun closeWebView()

    fun setImmersionMode()

    fun setNavigationBarMode(mode: NavigationBarMode)

    fun hideNavigationBar() {}

    fun <T> notifyNativeMessage(message: NativeMessage<T>)

    fun onPageStarted(url: String?, favicon: Bitmap?)

    fun onPageFinished(url: String?)

    fun onProgressChanged(progress: Int)

    fun onReceivedError(url: String?, errorCode: Int, description: String?)

    fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?)

    /**
     * The page the host shows, when it tracks one itself; null otherwise.
     */
    fun url(): String? = null
}
