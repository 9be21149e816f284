package com.lanlatix.alrivio.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router as RouterInjector
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.webview.constant.NavigationBarMode
import com.lanlatix.frame.webview.jsbridge.data.NativeMessageType
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.webview.component.ErrorComp
import com.lanlatix.alrivio.webview.component.GameLoadingComp
import com.lanlatix.alrivio.module.webview.data.OfflineH5GameInfo
import com.lanlatix.alrivio.webview.databinding.FragmentWebviewBinding
import com.lanlatix.alrivio.webview.WebCacheHelper as WebLocalService
import com.lanlatix.alrivio.webview.game.OfflineH5ViewModel
import com.lanlatix.alrivio.webview.jsnativemethod.GameCallJsMethod
import com.lanlatix.alrivio.webview.jsnativemethod.GameEventJsMethod
import com.lanlatix.alrivio.webview.jsnativemethod.GameLoadJsMethod
import com.lanlatix.alrivio.webview.jsnativemethod.GameStateJsMethod
import zalvovo.CocosWebGameViewModel
import jsbridge.CocosJsBridge
import app.jsbridge.NativeMessage
import webcallback.WebViewCallback
import webhost.UrlShower as WebDialogFragment
import com.lanlatix.alrivio.webview.WebCacheHelper.NativeGameService

class WebViewDialogFragment : BottomDialogFragment(R.layout.fragment_webview), WebDialogFragment,
    WebViewCallback {
    private var url: String = ""
    /**
     * Setting this resizes the window at once only when the fragment is added; otherwise onStart
     * applies it. A value of zero or less falls back to half the screen height in getRealHeight.
     */
    var heightPx: Int = 0
        set(value) {
            field = value
            if (isAdded) {
                resetDialogAttributes()
            }
        }
    var offlineH5GameInfo: OfflineH5GameInfo? = null
    var loadingUrl: String? = null
    var transparent: Boolean? = false

    private val binding: FragmentWebviewBinding by viewBinding(FragmentWebviewBinding::bind)

    private val offlineH5ViewModel by viewModels<OfflineH5ViewModel>()
    private val cocosWebGameViewModel by viewModels<CocosWebGameViewModel>()
    private var errorComp: ErrorComp? = null

    private var gameLoadingComp: GameLoadingComp? = null
    /**
     * Set from the offline lookup result and passed to the loading animation when the game reports
     * it is loading.
     */
    private var isOfflineH5NeedDownload = false

    override fun initViews() {
        super.initViews()
        binding.webView.setRadius(ScreenUtil.dp(16f).toFloat(), 0F)
        binding.webView.webViewCallback = this
        // Consumes the back key only on ACTION_UP and only when the web view had history to go
        // back to; any other case returns false and leaves the key to the dialog.
        dialog?.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && onBackPressed()
        }

        // The loading view gets the same 16dp corner radius given to the web view above.
        gameLoadingComp = GameLoadingComp(
            this,
            binding.webView,
            binding.gameLoading,
            offlineH5GameInfo?.gameType,
            loadingUrl,
            ScreenUtil.dp(16f)
        ).apply { attach() }
    }

    override fun initComponents() {
        super.initComponents()
        // The retry action reloads whatever url was last stored by showUrl.
        errorComp = ErrorComp(this, binding.webView, binding.errorView) {
            loadUrl(url)
        }.apply { reload() }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is started, so a heightPx set before then takes
        // effect here.
        resetDialogAttributes()
    }

    override fun loadData() {
        super.loadData()
        loadUrl(url)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Copied to a local so the progress observer below compares against one stable value.
        val offlineH5GameInfo = this.offlineH5GameInfo
        offlineH5GameInfo?.let { gameInfo ->
            cocosWebGameViewModel.bindWebView(
                binding.webView,
                binding.root,
                gameInfo.gameType
            )
            // Only the Russian roulette game type gets the Cocos bridge, registered under the name
            // "cocos_bridge".
            if (gameInfo.gameType == DecorType.RUSSIAN_ROULETTE.value) {
                binding.webView.setJsBridge(
                    CocosJsBridge(
                        binding.webView,
                        "cocos_bridge"
                    )
                )
            }
            binding.webView.callMethod(GameStateJsMethod(cocosWebGameViewModel))
            binding.webView.callMethod(GameLoadJsMethod(cocosWebGameViewModel))
            binding.webView.callMethod(GameEventJsMethod(cocosWebGameViewModel))
            binding.webView.callMethod(GameCallJsMethod(cocosWebGameViewModel))
            cocosWebGameViewModel.loadingState().observe(viewLifecycleOwner) { loading ->
                if (loading) {
                    gameLoadingComp?.startAnimation(isOfflineH5NeedDownload)
                } else {
                    gameLoadingComp?.hideLoading()
                }
            }
            cocosWebGameViewModel.closeEvent().observe(viewLifecycleOwner) {
                closeWebView()
            }
            cocosWebGameViewModel.jsScript().observe(viewLifecycleOwner) { js ->
                binding.webView.evaluateJavascript(js, null)
            }
        }
        offlineH5ViewModel.progress.observe(viewLifecycleOwner) {
            // Progress arrives as a (url, percent) pair; updates for any other download url are
            // ignored.
            if (it.first != offlineH5GameInfo?.downloadUrl) {
                return@observe
            }
            // Download progress fills at most 80 of the bar, so 50 percent downloaded shows as 40.
            gameLoadingComp?.showProgress((it.second * 0.8F).toInt())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RouterInjector.inject(this)
        // Registered here and unregistered in onDestroy, so the listener lives as long as the
        // fragment object.
        NativeGameService.registerGameListener()
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including the first, sends MSG_ON_RESUME to the page.
        notifyResumeMessage()
    }

    override fun onDestroy() {
        super.onDestroy()
        NativeGameService.unregisterGameListener()
    }

    override fun showUrl(fragmentManager: FragmentManager, url: String) {
        this.url = url
        // On the first call showing the dialog leads to loadData loading the stored url; once
        // added, the new url loads at once.
        if (!isAdded) {
            show(fragmentManager)
        } else {
            loadUrl(url)
        }
    }

    override fun setTitle(title: String?) {
    }

    override fun getLifeCycleOwner(): LifecycleOwner {
        return viewLifecycleOwner
    }

    override fun setNavigationBarMode(mode: NavigationBarMode) {
    }

    override fun setImmersionMode() {
    }

    override fun closeWebView() {
        dismiss()
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        binding.webView.sendNativeMessage(message)
    }

    override fun hideNavigationBar() {
        super<WebViewCallback>.hideNavigationBar()
    }

    override fun isHostActive(): Boolean {
        // False when there is no activity, when it is destroyed, or when the fragment is not
        // added.
        return (activity?.isDestroyed == false && isAdded)
    }

    override fun onPageFinished(url: String?) {
        binding.progressBar.visibility = View.GONE
        // The web cache helper is cleared after every finished page load.
        WebLocalService.clearCache()
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onProgressChanged(progress: Int) {
        // Backgrounds go transparent once progress reaches 80, and only when transparent is
        // exactly true; null counts as false. Later progress calls repeat the change.
        if (progress >= 80 && transparent == true) {
            binding.root.setBackgroundColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.transparent))
            binding.webView.setBackgroundColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.transparent))
        }
        binding.progressBar.setProgressCompat(progress, true)
    }

    override fun onReceivedError(url: String?, errorCode: Int, description: String?) {
        gameLoadingComp?.hideLoading()
        errorComp?.showError()
    }

    override fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?) {
        gameLoadingComp?.hideLoading()
        errorComp?.showError()
    }

    private fun getRealHeight(): Int {
        var height = heightPx
        val window = dialog?.window
        // Caps the height at the screen minus the status bar: with a 2000px screen and an 80px
        // status bar, a heightPx of 2500 becomes 1920. With no window the cap is skipped.
        if (window != null && heightPx > ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight(window.context)) {
            height = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight(window.context)
        }
        if (height <= 0) {
            // For example, a 2000px screen gives a 1000px dialog when no height was set.
            height = (ScreenUtil.getScreenHeight() * 0.5).toInt()
        }
        return height
    }

    private fun loadUrl(realUrl: String) {
        // Clears any error view left from an earlier failed load before trying again.
        errorComp?.showContent()
        val downloadUrl = offlineH5GameInfo?.downloadUrl
        // Plain pages with no offline bundle load straight from the given url.
        if (downloadUrl.isNullOrEmpty()) {
            binding.webView.loadUrl(realUrl)
            return
        }
        val gameType = offlineH5GameInfo?.gameType
        gameLoadingComp?.showProgress(0)
        val urlLiveData =
            offlineH5ViewModel.getOfflineH5Url(downloadUrl, "game-$gameType", TaskPriority.HIGH)
        urlLiveData.observe(viewLifecycleOwner) { (path, isNeedDownload) ->
            isOfflineH5NeedDownload = isNeedDownload
            // With no local path, the game falls back to the remote url.
            if (path.isNullOrEmpty()) {
                binding.webView.loadUrl(realUrl)
            } else {
                val url = "file://$path"
                // The native game service gets the local file url before the page starts loading.
                NativeGameService.setGameUrl(url)
                // A bundle that was already cached starts the animation here; a downloaded one
                // starts it through the loading-state observer, which passes the download flag.
                if (!isOfflineH5NeedDownload) {
                    gameLoadingComp?.startAnimation()
                }
                binding.webView.loadUrl(url)
            }
        }
    }

    private fun resetDialogAttributes() {
        dialog?.window?.let {
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.BOTTOM
            // Masks off only the dim-behind bit and keeps every other window flag as it was.
            layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = getRealHeight()
            layoutParams.dimAmount = dimAmount
            // The attributes are written back so the window applies the new gravity and size.
            it.attributes = layoutParams
        }
    }

    private fun notifyResumeMessage() {
        notifyNativeMessage(
            NativeMessage<Unit>(NativeMessageType.MSG_ON_RESUME.msgType)
        )
    }

    private fun onBackPressed(): Boolean {
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else {
            false
        }
    }

}
