/*
 * Connects WebView chrome events to the host. Progress and title updates reach the WebViewHost
 * callback only while it reports the host active. A page's file input opens the app's image
 * selector through a launcher registered on the current FragmentActivity, and the chosen URI, or
 * null, goes back to WebView's filePathCallback.
 */
package com.lanlatix.alrivio.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.imageselect.SelectImageContract
import com.lanlatix.alrivio.imageselect.SelectImageRequest
import com.lanlatix.alrivio.imageselect.SelectImageResult
import com.lanlatix.alrivio.imageselect.model.MediaType

/**
 * WebView WebChromeClient 实现
 * 处理标题更新、进度变化、文件选择器
 *
 * @property webView WebView 承载者引用
 */
class FileChooserChromeClient(private val webView: WebViewHost) : WebChromeClient() {

    // 文件选择回调启动器
    private var fileChooserLauncher: ActivityResultLauncher<SelectImageRequest>? = null

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (webView.webViewCallback?.isHostActive() == true) {
            webView.webViewCallback?.onProgressChanged(newProgress)
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (webView.webViewCallback?.isHostActive() == true) {
            webView.webViewCallback?.setTitle(title)
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Without a FragmentActivity there is no result registry, so returning false leaves the
        // request to WebView's default handling.
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return false

        // A registration made without a lifecycle owner stays until unregister is called, which is
        // why the result callback unregisters first; each chooser request replaces the field under
        // the same key.
        fileChooserLauncher = activity.activityResultRegistry.register(
            "SelectImage",
            SelectImageContract()
        ) { result: SelectImageResult ->
            fileChooserLauncher?.unregister()
            // An empty or missing path counts as a cancel, and WebView still receives null so the
            // page's input can open a chooser again.
            if (!result.path.isNullOrEmpty()) {
                filePathCallback?.onReceiveValue(arrayOf(Uri.parse(result.uri)))
            } else {
                filePathCallback?.onReceiveValue(null)
            }
        }
        val acceptTypes = mutableListOf<String>().apply {
            fileChooserParams?.acceptTypes?.forEach { add(it) }
        }
        val mediaType = when {
            acceptTypes.contains("image/*") && acceptTypes.contains("video/*") -> MediaType.ALL
            acceptTypes.contains("video/*") -> MediaType.VIDEO
            else -> MediaType.IMAGE
        }
        fileChooserLauncher?.launch(
            SelectImageRequest(count = 1, title = "", cropRatio = null, mediaType = mediaType)
        )
        return true
    }
}
