/*
 * A WebView for Cocos H5 content that sets itself up from both constructors. Web settings are
 * applied first, then a CocosJsBridge is exposed to JavaScript, then the common page and chrome
 * clients are attached and stay reachable through read-only properties. getWebView returns the
 * view itself to code that works through the CocosWebView interface.
 */
package com.lanlatix.alrivio.webview.game.cocos

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import com.talnero.easysdk.web.view.SPWebView
import app.log2.Logger2 as Logger
import jsbridge.CocosJsBridge
import web.CocosWebView
import web.CommonWebChromeClient
import web.CommonWebViewClient
import webcallback.WebViewCallback
import app.settings.DebugConfig as AppEnv
import jsbridge.JsBridge as JSBridge

class ZalvoVoWebView : SPWebView,
    CocosWebView {

    override var webViewCallback: WebViewCallback? = null

    lateinit var jsBridge: CocosJsBridge
        private set
    var commonWebViewClient: CommonWebViewClient? = null
        private set
    var commonWebChromeClient: CommonWebChromeClient? = null
        private set

    var loadUrl: String? = null
        private set

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWebView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initWebView()
    }

    /**
     * Both constructors call this, so jsBridge and both client properties are set by the time
     * construction finishes; settings are applied before the bridge and the clients attach.
     */
    fun initWebView() {
        initWebSettings()
        initJsBridge()
        initWebViewClient()
        initWebChromeClient()
    }

    override fun getWebView(): WebView {
        return this
    }

    fun initJsBridge() {
        // The name passed to addJavascriptInterface is read back from interfaceName, so that
        // property, not the literal here, decides the name scripts see.
        jsBridge = CocosJsBridge(this, "cocos_bridge")
        val jsInterfaceName = jsBridge.interfaceName
        Logger.f(
            "tag_web_view",
            "initJSBridge, jsBridge:$jsBridge, interfaceName:$jsInterfaceName"
        )
        addJavascriptInterface(jsBridge, jsBridge.interfaceName)
        registerNativeMethods(jsBridge)
    }

    fun initWebChromeClient() {
        // Kept in the property as well as set on the view, so callers can reach this same
        // instance.
        commonWebChromeClient = CommonWebChromeClient(this)
        webChromeClient = commonWebChromeClient
    }

    fun initWebViewClient() {
        commonWebViewClient = CommonWebViewClient(this)
        webViewClient = commonWebViewClient
    }

    fun initWebSettings() {
        settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            useWideViewPort = true
            defaultTextEncodingName = "utf-8"
            cacheMode = WebSettings.LOAD_DEFAULT
            // mixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
            // some HTTP resources.
            if (Build.VERSION.SDK_INT >= 21) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // Remote debugging is enabled only for non-release builds on API 19 and up; this
            // static call applies to every WebView in the process.
            if (!AppEnv.isRelease()) {
                if (Build.VERSION.SDK_INT >= 19) {
                    setWebContentsDebuggingEnabled(true)
                }
            }
            builtInZoomControls = false

            setSupportZoom(false)
            saveFormData = false
            savePassword = false
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
        }
    }

    fun registerNativeMethods(nativeMethods: JSBridge) {

    }

    override fun shouldInterceptUrl(url: String): Boolean {
        return false
    }

    override fun addSound(soundName: String) {

    }
}
