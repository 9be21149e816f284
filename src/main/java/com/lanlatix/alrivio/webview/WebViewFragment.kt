/*
 * Hosts a BaseWebView and acts as its callback and as the web channel view. replaceAndShow and
 * showUrl store the URL and load it at once only while the fragment is added, and loadData also
 * loads the stored URL. Page callbacks drive the progress bar and switch ErrorComp between content
 * and error, whose retry reloads the same URL. Transparency is applied in initViews or on each
 * finished page, depending on which flag was set.
 */
package com.lanlatix.alrivio.webview

import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.webview.BaseWebView
import com.lanlatix.alrivio.webview.constant.NavigationBarMode
import com.lanlatix.frame.webview.jsbridge.data.NativeMessageType
import com.lanlatix.alrivio.webview.component.ErrorComp
import com.lanlatix.alrivio.webview.databinding.FragmentWebviewBinding
import com.lanlatix.alrivio.webview.datasource.local.WebLocalService
import app.jsbridge.NativeMessage
import com.lanlatix.alrivio.webview.WebCacheHelper.NativeGameService
import webcallback.WebViewCallback

class WebViewFragment : BaseFragment(R.layout.fragment_webview), WebChannelView, WebViewCallback {

    /**
     * Set by replaceAndShow and showUrl; loadData and the ErrorComp retry both load it.
     */
    private var url: String = ""
    private val binding by viewBindings(FragmentWebviewBinding::bind)

    /**
     * Null until initComponents, so loadUrl and the error callbacks skip it before then.
     */
    private var errorComp: ErrorComp? = null

    private var closeWebViewCallback: (() -> Unit)? = null

    /**
     * Read only in initViews, so setTransparentBg has effect only if called before that.
     */
    private var transparentBg = false
    /**
     * Checked in every onPageFinished; once set, each finished page clears the background.
     */
    private var transparentBgWhenPageFinish = false

    private fun loadUrl(url: String) {
        errorComp?.showContent()
        binding.webView.loadUrl(url)
    }

    override fun getWebView(): BaseWebView? {
        if (!isAdded) return null
        return binding.webView
    }

    override fun getLifeCycleOwner(): LifecycleOwner = viewLifecycleOwner

    /**
     * isAdded here is the fragment's own, since Activity has no such member; no activity gives
     * false.
     */
    override fun isHostActive(): Boolean = activity?.run { !isDestroyed && isAdded } ?: false

    override fun setTitle(title: String?) {
    }

    override fun setImmersionMode() {
    }

    override fun setNavigationBarMode(mode: NavigationBarMode) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NativeGameService.onWebViewFragmentCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        NativeGameService.onWebViewFragmentDestroy()
    }

    override fun initViews() {
        super.initViews()
        // Routes page, progress and error events from the web view to this fragment.
        binding.webView.webViewCallback = this
        // When set, clears the root background, web view colour and background alpha so whatever
        // lies behind shows through.
        if (transparentBg) {
            binding.root.background = null
            binding.webView.setBackgroundColor(Color.TRANSPARENT)
            binding.webView.background?.alpha = 0
        }
    }

    override fun initComponents() {
        super.initComponents()
        // The trailing lambda is the retry action; it reloads whatever URL is stored at that
        // moment.
        errorComp = ErrorComp(this@WebViewFragment, binding.webView, binding.errorView) {
            loadUrl(url)
        }.apply {
            reload()
        }
    }

    override fun loadData() {
        super.loadData()
        loadUrl(url)
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        binding.progressBar.visibility = View.GONE
        WebLocalService.onPageLoadFinished()
        if (transparentBgWhenPageFinish) {
            binding.root.background = null
            binding.webView.setBackgroundColor(Color.TRANSPARENT)
            binding.webView.background?.alpha = 0
        }
    }

    override fun onProgressChanged(progress: Int) {
        binding.progressBar.setProgressCompat(progress, true)
    }

    override fun onReceivedError(errorUrl: String?, errorCode: Int, errorMsg: String?) {
        errorComp?.showError()
    }

    override fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?) {
        // SSL failures show the same error view as ordinary load errors.
        errorComp?.showError()
    }

    override fun closeWebView() {
        closeWebViewCallback?.invoke()
    }

    override fun setCloseWebViewCallback(callback: () -> Unit) {
        closeWebViewCallback = callback
    }

    override fun hideNavigationBar() {
        super<WebViewCallback>.hideNavigationBar()
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        binding.webView.sendNativeMessage(message)
    }

    override fun callNotifyResumeMessage() {
        notifyResumeMessage()
    }

    private fun notifyResumeMessage() {
        // Tells the page it resumed; sent on onResume and when callNotifyResumeMessage is called.
        notifyNativeMessage(NativeMessage<Unit>(NativeMessageType.MSG_ON_RESUME.msgType))
    }

    override fun onResume() {
        super.onResume()
        notifyResumeMessage()
    }

    override fun replaceAndShow(fragmentManager: FragmentManager, containerId: Int, url: String) {
        this.url = url
        // Already added: load the new URL in place rather than replacing the fragment again.
        if (isAdded) {
            loadUrl(url)
        } else {
            fragmentManager.beginTransaction()
                .replace(containerId, this, "WebFragment")
                .commit()
            // commit is asynchronous, so the fragment is normally not yet added here and showUrl
            // only stores the URL for loadData.
            showUrl(url)
        }
    }

    fun showUrl(url: String) {
        this.url = url
        if (isAdded) {
            loadUrl(url)
        }
    }

    override fun setTransparentBg() {
        transparentBg = true
    }

    fun setTransparentBgWhenPageFinish() {
        transparentBgWhenPageFinish = true
    }
}
