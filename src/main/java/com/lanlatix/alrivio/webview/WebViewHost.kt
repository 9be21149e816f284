package com.lanlatix.alrivio.webview

import android.webkit.ValueCallback
import android.webkit.WebView
import webcallback.WebViewCallback

/**
 * WebView 功能包装类的公共接口
 * 提供 WebView 的基础操作能力，供 WebViewClient 和 WebChromeClient 共享
 */
interface WebViewHost {
    /** 获取底层 WebView 实例 */
    val webView: WebView
    /** 获取当前加载的 URL */
    val url: String?
    /** 获取初始加载的 URL */
    val originalUrl: String?
    /** 获取 WebViewCallback 回调接口 */
    val webViewCallback: WebViewCallback?

    /**
     * 通过 URL 加载 WebView 内容
     */
    fun loadUrl(url: String)

    /**
     * 在 WebView 中执行 JavaScript 脚本
     */
    fun evaluateJavascript(script: String, callback: ValueCallback<String>?)

    /**
     * 判断 URL 是否允许加载
     */
    fun isAllowedUrl(url: String): Boolean

    /**
     * 处理自定义 URL
     */
    fun handleCustomUrl(url: String)
}
