package videolink

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.jsbridge.NativeMessage
import app.report.handler.ReportHandler
import jsbridge.JsBridge

/**
 * The bridge of the page the user picks a video in: the page's script reports each clicked YouTube
 * link as window.addVideoInterface.onVideoLinkClick(href); [handler] hears it on the main thread.
 */
class VideoLinkBridge(private val handler: VideoLinkHandler) : JsBridge {

    private val mainHandler = Handler(Looper.getMainLooper())

    override val interfaceName: String
        get() = "addVideoInterface"

    @JavascriptInterface
    fun onVideoLinkClick(link: String) {
        mainHandler.post { handler.onVideoLinkClick(link) }
    }

    /**
     * The page only reports links; it has no methods to call and hears no messages.
     */
    override fun <T, R> registerMethod(method: ReportHandler<T, R>) {
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
    }
}
