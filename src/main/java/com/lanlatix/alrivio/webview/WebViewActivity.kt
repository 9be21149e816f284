/*
 * Shows one web page: initViews places the navigation bar under the status bar and the web view
 * under the bar, then wraps the web view's own clients in bridge clients and passes them to
 * SPWebHelper. As the web view's WebViewCallback, it receives page start, progress, finish and
 * error events, which drive the progress bar and ErrorComp, and page requests to set the title, go
 * immersive, hide the bar or close. Native events reach the page as NativeMessage objects: country
 * selection, resume and a VIP refresh. initData raises and onDestroy lowers the activity count on
 * WebCacheHelper.NativeGameService.
 */
package com.lanlatix.alrivio.webview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.getShareManager
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.webview.constant.NavigationBarMode
import com.lanlatix.frame.webview.jsbridge.data.NativeMessageType
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.profile.ProfileManager
import viewmodels.CountryViewModel
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.wallet.datasource.local.WalletLocalService
import com.lanlatix.alrivio.webview.component.ErrorComp
import com.lanlatix.alrivio.webview.datasource.local.WebLocalService
import com.talnero.easysdk.web.util.SPWebHelper
import h5.H5UrlConfig
import app.wallet2.PayChannelCountrySelectData as CountrySelectData
import databinding.ActivityWebViewBinding
import inject.StatusBarHelper
import app.jsbridge.NativeMessage
import common.LazyFactory
import webcallback.WebViewCallback
import webbridge.WebChromeClientBridge as NextHackWebChromeClient
import webbridge.WebViewClientBridge as NextHackWebViewClient

internal class WebViewActivity : BaseActivity(), WebViewCallback {
    /**
     * Read by initWebView2 and loadData; while null, loadData loads nothing.
     */
    var url: String? = null

    var pageTitle: String? = null

    /**
     * Lazy without locking; first inflated when initViews reads binding.root.
     */
    val binding: ActivityWebViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWebViewBinding.inflate(layoutInflater)
    }

    private var errorComp: ErrorComp? = null

    val webHelper: SPWebHelper by lazy {
        SPWebHelper()
    }

    // 为 payermax 页面时，需将结果回调转发给 SPWebHelper
    private var usesSpWebHelper = false

    /**
     * May be null, in which case observeViewModel observes nothing.
     */
    val countryViewModel: CountryViewModel? by LazyFactory.create { ProfileManager.getCountryViewModel(this) }

    override fun getActivity(): Activity {
        return this
    }

    override fun getLifeCycleOwner(): LifecycleOwner {
        return this
    }

    override fun isHostActive(): Boolean {
        // Stays true while paused or stopped, until the activity is destroyed.
        return !isDestroyed
    }

    override fun setTitle(title: String?) {
        binding.navigationBar.setTitle(title ?: "")
    }

    override fun closeWebView() {
        this.finish()
    }

    override fun setImmersionMode() {
        // In immersive mode the bar turns transparent and keeps a status-bar-height top margin,
        // while the web view's top margin drops to 0, so the page draws under both bars.
        val toolbarLp = binding.navigationBar.layoutParams as ConstraintLayout.LayoutParams
        val webviewLp = binding.webView.layoutParams as ConstraintLayout.LayoutParams
        binding.navigationBar.setToTransparentMode()
        toolbarLp.topMargin = StatusBarHelper.getStatusBarHeight(this)
        webviewLp.topMargin = ScreenUtil.dp2px(0f)
        binding.root.fitsSystemWindows = false
        setNavigationBarMode(NavigationBarMode.DARK)
    }

    override fun setNavigationBarMode(mode: NavigationBarMode) {
        when(mode) {
            NavigationBarMode.LIGHT -> StatusBarHelper.setLightStatusBar(this)
            NavigationBarMode.DARK -> {
                StatusBarHelper.setDarkStatusBar(this)
                setStatusBarColor(R.color.black)
            }
            else -> {}
        }
    }

    override fun hideNavigationBar() {
        super.hideNavigationBar()
        binding.navigationBar.visibility = View.GONE
        // With the bar gone, the web view moves to the top edge and the root stops fitting system
        // windows.
        val webviewLp = binding.webView.layoutParams as ConstraintLayout.LayoutParams
        webviewLp.topMargin = ScreenUtil.dp2px(0f)
        binding.root.fitsSystemWindows = false
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        binding.webView.sendNativeMessage(message)
    }

    override fun initComponents() {
        // The error view's retry action runs loadData.
        val comp = ErrorComp(this, binding.webView, binding.errorView) { loadData() }
        comp.reload()
        errorComp = comp
    }

    override fun loadData() {
        super.loadData()
        // Hides any earlier error before the load starts.
        errorComp?.showContent()
        val pageUrl = url ?: return
        binding.webView.loadUrl(pageUrl)
    }

    override fun initViews() {
        StatusBarHelper.setLightStatusBar(this)
        setContentView(binding.root)
        binding.webView.webViewCallback = this

        val nshp = (binding.navigationBar.layoutParams as ConstraintLayout.LayoutParams)
        val wvlp = (binding.webView.layoutParams as ConstraintLayout.LayoutParams)
        nshp.topMargin = StatusBarHelper.getStatusBarHeight(this)
        // Puts the web view under a 44dp bar. Example: a 72px status bar at 3x density gives 72 +
        // 132 = 204px.
        wvlp.topMargin = StatusBarHelper.getStatusBarHeight(this) + ScreenUtil.dp2px(44f)
        binding.navigationBar.layoutParams = nshp
        binding.webView.layoutParams = wvlp

        initWebView2()
    }

    fun initWebView2() {
        // A null or empty url gives no host, so the flag stays false; any host containing payermax
        // sets it.
        val host = if (url.isNullOrEmpty()) null else Uri.parse(url).host
        if (host?.contains("payermax") == true) {
            usesSpWebHelper = true // 标记使用 SPWebHelper
        }

        val chromeClient = binding.webView.commonWebChromeClient
        val client = binding.webView.commonWebViewClient
        // 使用 NextHackWebChromeClient 包装 chromeClient
        val hackWebChromeClient = NextHackWebChromeClient(webHelper, chromeClient)
        // 使用 NextHackWebViewClient 包装 client
        val hackWebViewClient = NextHackWebViewClient(this, binding.webView, client)

        // SPWebHelper gets the wrapped clients, so page events pass through both bridge classes.
        webHelper.initWebView(application, this, binding.webView, hackWebChromeClient, hackWebViewClient)
    }

    override fun observeViewModel() {
        countryViewModel?.getCountryLiveData()?.observe(this) {
            // The chosen country is stored for the wallet before the page is told.
            WalletLocalService.lastPayChannelCountry = it
            notifyNativeMessage(NativeMessage(NativeMessageType.MSG_COUNTRY_SELECT.msgType, CountrySelectData(it)))
        }
    }

    override fun initData() {
        super.initData()
        Router.inject(this)
        // Paired with the decrement in onDestroy.
        WebCacheHelper.NativeGameService.incrementActivityCount()
    }

    override fun onPageStarted(pageUrl: String?, favicon: Bitmap?) {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(pageUrl: String?) {
        binding.progressBar.visibility = View.GONE
        // Runs on every page finish, including in-page navigations.
        WebLocalService.onPageLoadFinished()
    }

    override fun onProgressChanged(progress: Int) {
        binding.progressBar.setProgressCompat(progress, true)
    }

    override fun onReceivedError(description: String?, errorCode: Int, failingUrl: String?) {
        errorComp?.showError()
    }

    override fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?) {
        // Only the error view is shown; the handler is not used here.
        errorComp?.showError()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to webHelper only for payermax pages, but the share manager and wallet module
        // always receive them.
        if (usesSpWebHelper) {
            webHelper.onActivityResult(requestCode, resultCode, data)
        }
        getShareManager().onActivityResult(requestCode, resultCode, data)
        WalletModule.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (usesSpWebHelper) {
            webHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key first steps back through the web view's history; only when there is no
        // history does the base handling run. A null event throws.
        return if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                 binding.webView.goBack()
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        } else super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The VIP refresh message, when sent, goes before the resume message.
        refreshVipIfNeeded()
        sendResumeMessage()
    }

    fun refreshVipIfNeeded() {
        // Prefix match, so any URL under the VIP page URL, including its query strings, triggers
        // the refresh.
        if (url?.startsWith(H5UrlConfig.getMyVipUrl()) == true) {
            notifyNativeMessage(NativeMessage<Unit>(NativeMessageType.MSG_REFRESH_MY_VIP.msgType, null))
        }
    }

    fun sendResumeMessage() {
        notifyNativeMessage(NativeMessage<Unit>(
            NativeMessageType.MSG_ON_RESUME.msgType
        ))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lowers the count raised in initData, so the cache can be cleared again once no web
        // activity is open.
        WebCacheHelper.NativeGameService.decrementActivityCount()
    }
}
