/*
 * Hosts a full-screen web page in an activity with a title bar, a progress bar and an error view,
 * and acts as the WebViewCallback that the web view reports page events to. Page start, progress
 * and finish drive the progress bar, while load and SSL errors switch to the error view, whose
 * retry runs loadData again. initData marks the game session as entered and sets the running flag,
 * and onDestroy reverses both. Back presses ask for confirmation instead of closing, and each
 * resume pushes a wallet message into the page.
 */
package com.lanlatix.alrivio.webview

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.webview.constant.NavigationBarMode
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.stat.WebViewStat
import com.lanlatix.alrivio.webview.component.ErrorComp
import inject.StatusBarHelper
import binding.ActivityBswebviewBinding
import webcallback.WebViewCallback
import app.jsbridge.NativeMessage
import com.lanlatix.alrivio.webview.WebCacheHelper.NativeGameService

/**
 * html游戏
 */
class BSWebViewActivity : BaseActivity(), WebViewCallback {
    companion object {
        /**
         * A single flag shared by every instance, not a count: it is set in initData and cleared
         * in onDestroy of whichever instance is destroyed.
         */
        private var running = false
        fun isRunning() = running
    }

    /**
     * Stays null until assigned; when it is null, loadData loads nothing but still reports the
     * stat.
     */
    var url: String? = null

    /**
     * Null until initComponents runs, so the ?. calls below do nothing before then.
     */
    private var errorComp: ErrorComp? = null

    override fun getActivity(): Activity = this

    /**
     * Modes other than LIGHT and DARK leave the status bar unchanged.
     */
    override fun setNavigationBarMode(mode: NavigationBarMode) {
        when (mode) {
            NavigationBarMode.LIGHT -> {
                StatusBarHelper.setLightStatusBar(this)
            }
            NavigationBarMode.DARK -> {
                StatusBarHelper.setDarkStatusBar(this)
                setStatusBarColor(R.color.black)
            }
            else -> {}
        }
    }

    /**
     * Turns the title bar into a transparent overlay below the status bar and puts the web view at
     * the top edge, so page content draws under both bars; the layout params are changed in place
     * rather than reassigned.
     */
    override fun setImmersionMode() {
        val titleLp = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        val webViewLp = binding.webView.layoutParams as ConstraintLayout.LayoutParams
        binding.titleBar.setToTransparentMode()
        titleLp.topMargin = StatusBarHelper.getStatusBarHeight(this)
        webViewLp.topMargin = ScreenUtil.dp(0f)
        binding.root.fitsSystemWindows = false
        setNavigationBarMode(NavigationBarMode.DARK)
    }

    override fun setTitle(title: String?) {
        binding.titleBar.setTitle(title ?: "")
    }

    override fun hideNavigationBar() {
        super.hideNavigationBar()
        binding.titleBar.visibility = View.GONE

        val webViewLp = binding.webView.layoutParams as ConstraintLayout.LayoutParams
        webViewLp.topMargin = ScreenUtil.dp(0f)

        binding.root.fitsSystemWindows = false
    }

    override fun getLifeCycleOwner(): LifecycleOwner {
        return this
    }

    override fun isHostActive(): Boolean {
        return !isDestroyed
    }

    override fun closeWebView() {
        finish()
    }

    /**
     * Shows the content view first, so a retry from the error view hides the error before
     * reloading.
     */
    override fun loadData() {
        super.loadData()
        errorComp?.showContent()
        url?.let { binding.webView.loadUrl(it) }
        WebViewStat().report()
    }

    override fun initData() {
        super.initData()

        Router.inject(this)
        NativeGameService.onEnter()
        running = true
    }

    override fun initView() {
        StatusBarHelper.setLightStatusBar(this)
        setContentView(binding.root)
        binding.webView.webViewCallback = this

        // Both casts assume the views sit in a ConstraintLayout and throw otherwise.
        val titleLp = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        val webViewLp = binding.webView.layoutParams as ConstraintLayout.LayoutParams

        // Title bar sits below the status bar, the web view below the 44dp title bar
        titleLp.topMargin = StatusBarHelper.getStatusBarHeight(this)
        // For example, a 24dp status bar gives the web view a top margin of 24 + 44 = 68dp.
        webViewLp.topMargin = StatusBarHelper.getStatusBarHeight(this) + ScreenUtil.dp(44f)

        binding.titleBar.layoutParams = titleLp
        binding.webView.layoutParams = webViewLp

        // Hides the title bar and resets the web view margin to 0, so after initView the page
        // starts at the top edge.
        hideNavigationBar()
    }

    /**
     * Inflated on first access with no locking, so it must only be touched from the main thread.
     */
    val binding: ActivityBswebviewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBswebviewBinding.inflate(
            layoutInflater
        )
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        binding.webView.sendNativeMessage(message)
    }

    /**
     * Does not call super: back never closes directly, and the activity finishes only when the
     * dialog's positive button is pressed.
     */
    override fun onBackPressed() {
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.common_exit_game_tip))
            .setOnPositive {
                finish()
            }
            .setShowDefaultCancel(true)
            .show(supportFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        NativeGameService.onExit()
        running = false
    }

    override fun onPageFinished(url: String?) {
        binding.progressBar.visibility = View.GONE
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onProgressChanged(newProgress: Int) {
        binding.progressBar.setProgressCompat(newProgress, true)
    }

    /**
     * Load errors and SSL errors both show the same error view.
     */
    override fun onReceivedError(url: String?, errorCode: Int, description: String?) {
        errorComp?.showError()
    }

    override fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?) {
        errorComp?.showError()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every return to the foreground, carrying the current AccountManager.uid.
        notifyNativeMessage(NativeMessage("walletUpdate", AccountManager.uid))
    }

    override fun initComponents() {
        val webView = binding.webView
        val errorView = binding.errorView
        // The retry callback reruns loadData, which restores the content view and loads url again.
        errorComp = ErrorComp(this, webView, errorView) {
            loadData()
        }.apply { attach() }
    }
}
