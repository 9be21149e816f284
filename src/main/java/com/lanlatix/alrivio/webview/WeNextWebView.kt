/*
 * Web view that adds a JavaScript bridge named "we_bridge" and registers the app's native methods
 * on it. Before loading, a url first triggers page stats, then has its vip prefix rewritten and
 * may have its host swapped for the CDN host when remote config forces it. It then passes through
 * the network service and is recorded with the game service. Sound names added by pages are
 * collected and stopped when the view leaves the window.
 */
package com.lanlatix.alrivio.webview

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.webview.BaseWebView
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import app.settings.DebugConfig as DebugToggle
import com.lanlatix.alrivio.network.NetworkHosts
import com.lanlatix.alrivio.stat.MallStat
import com.lanlatix.alrivio.stat.SelectContract
import com.lanlatix.alrivio.stat.WalletStat
import com.lanlatix.alrivio.webview.jsnativemethod.*
import com.lanlatix.alrivio.webview.WebCacheHelper.NativeGameService
import h5.H5UrlConfig
import app.log2.Logger2 as Logger
import jsbridge.JsBridge
import jsbridge.WeJsBridge
import jsmethod.ClientInfoJSNativeMethod
import jsmethod.LogJSNativeMethod
import java.net.URI

class WeNextWebView : BaseWebView {

    /**
     * A set, so a sound added several times is stored once and stopped once on detach.
     */
    private val soundNames = mutableSetOf<String>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    /**
     * Uses the same prefix that resolveVipUrl rewrites.
     */
    override fun isVipUrl(url: String): Boolean {
        return url.startsWith("${H5UrlConfig.host}/vip?")
    }

    override fun createJsBridge(): JsBridge {
        return WeJsBridge(this, "we_bridge")
    }

    override fun addSound(soundName: String) {
        soundNames.add(soundName)
    }

    /**
     * Methods constructed with this receive the web view, so they can act on it.
     */
    override fun onJsBridgeAttached(jsBridge: JsBridge) {
        jsBridge.register(ClientInfoJSNativeMethod())
        jsBridge.register(LogJSNativeMethod())
        jsBridge.register(ShareJSNativeMethod())
        jsBridge.register(AppRouteJSNativeMethod(this))
        jsBridge.register(OpenPageJSNativeMethod(this))
        jsBridge.register(CloseJSNativeMethod())
        jsBridge.register(GoUserProfileJSNativeMethod(this))
        jsBridge.register(GetWalletBalanceJSNativeMethod(this))
        jsBridge.register(ShowToastJSNativeMethod(this))
        jsBridge.register(LoginJSNativeMethod(this))
        jsBridge.register(CopyJSNativeMethod())
        jsBridge.register(VibrateJSNativeMethod())
        jsBridge.register(ScanJSNativeMethod())
        jsBridge.register(PayJSNativeMethod(this))
        jsBridge.register(RechargeJSNativeMethod(this))
        jsBridge.register(IsHighPotentialVibrationOpenJSNativeMethod())
        jsBridge.register(OpenDeepLinkJSNativeMethod())
        jsBridge.register(UpdateBadgeJSNativeMethod(this))
        jsBridge.register(HapticJSNativeMethod())
        jsBridge.register(SaveToExcelJSNativeMethod())
        jsBridge.register(GetDeviceIdJSNativeMethod())
        jsBridge.register(PlaySoundJSNativeMethod(this))
        jsBridge.register(GetAppVersionJSNativeMethod())
        jsBridge.register(GetLanguageJSNativeMethod())
        jsBridge.register(CloseWebViewJSNativeMethod())
        jsBridge.register(SetTitleJSNativeMethod(this))
        jsBridge.register(ReportJSNativeMethod(this))
        jsBridge.register(RoomSupportAddUserDialogJSNativeMethod(this))
        jsBridge.register(ShowDialogJSNativeMethod(this))
        jsBridge.register(GetUserInfoJSNativeMethod())
    }

    /**
     * Stats are matched against the url as given, before any rewriting.
     */
    override fun loadUrl(urlP: String) {
        trackPage(urlP)
        val actualUrl = resolveVipUrl(urlP)
        // Checked after the vip rewrite, so an empty url is dropped before the CDN swap and the
        // network service run.
        if (actualUrl.isEmpty()) {
            Logger.d(TAG, "loadUrl, url is empty")
            return
        }

        var actualUrl2 = actualUrl
        // When the remote config forces it, known hosts are swapped for the CDN host
        if (!DebugToggle.isDebug()) {
            val forceCdnValue =
                getGlobalConfigManager().getConfigStrings(GlobalConfigType.GLOBAL_WEB_FORCE_CND)
            // Only an exact "1" as the first config string forces the swap; a null or empty list
            // does not.
            val force = forceCdnValue?.getOrNull(0) == "1"
            if (force) {
                try {
                    val uri = URI(actualUrl)
                    val host = uri.host
                    // A url already on the CDN host, or on a host outside apiHosts, keeps its
                    // host.
                    if (NetworkHosts.apiHosts.contains(host) && host != "cdn.site.example") {
                        // replace swaps every occurrence of the host text in the url, including
                        // any in the path or query.
                        actualUrl2 = actualUrl.replace(host, "cdn.site.example")
                    }
                } catch (e: Exception) {
                }
            }
        }
        // Whatever resolveUrl returns is the url that gets recorded and loaded.
        val newUrl = App.instance.networkService.resolveUrl(actualUrl2)

        NativeGameService.recordUrl(newUrl)

        super.loadUrl(newUrl)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        soundNames.forEach {
            App.instance.soundPlayer.stop2(it)
        }
    }

    /**
     * Needs an exact match, so a tracked url with extra query parameters reports nothing; at most
     * one stat fires per call.
     */
    fun trackPage(url: String) {
        when (url) {
            H5UrlConfig.mallUrl -> {
                MallStat().report()
            }
            H5UrlConfig.walletUrl -> {
                WalletStat().report()
            }
            H5UrlConfig.contractUrl -> {
                SelectContract().report()
            }
        }
    }

    fun resolveVipUrl(url: String): String {
        val vipUrl = "${H5UrlConfig.host}/vip?"
        return if (url.startsWith(vipUrl)) {
            url.replace(vipUrl, "${H5UrlConfig.vipBase}?")
        } else url
    }

    companion object {
        private const val TAG = "tag_web_view"
    }
}
