/*
 * Tracks page-load statistics for a WebViewHost while handling navigation, resource requests and
 * error callbacks. onPageStarted opens a LOAD event and records a start time. The first of
 * onPageFinished, an error callback or cancelStatEvent to run sends that event and clears it, so
 * later callbacks find null and send nothing again. Page and error callbacks reach the host's
 * WebViewCallback only while the host reports itself active, and errors only when the failing URL
 * shares the original URL's host. Resource requests are offered first to the shared
 * WebResourceLoader.
 */
package com.lanlatix.alrivio.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.SystemClock
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.getUrlHost
import com.lanlatix.frame.util.trimSchemeHost
import com.lanlatix.alrivio.webview.loader.ResourceRequest
import com.lanlatix.alrivio.webview.loader.getWebResourceLoader
import com.lanlatix.alrivio.webview.stat.WebViewStatEvent
import app.log2.Logger2

/**
 * WebView 统计 WebViewClient 基类
 * 封装页面加载统计上报逻辑，供有统计需求的 WebView 继承
 *
 * @property webView WebView 承载者引用
 */
open class StatWebViewClient(private val webView: WebViewHost) : WebViewClient() {

    // 页面加载开始时间（用于统计）
    private var loadStartTime: Long = 0

    // 当前页面统计事件
    private var statEvent: WebViewStatEvent? = null

    // ==================== 统计辅助方法 ====================

    /**
     * 判断 URL 是否与原始 URL 的 host 一致
     */
    private fun isOriginalUrl(url: String?): Boolean {
        val originalUrl = webView.originalUrl
        if (url.isNullOrEmpty() || originalUrl.isNullOrEmpty()) return false
        val transformUrl = url.getUrlHost()
        return transformUrl == originalUrl.getUrlHost()
    }

    /**
     * 取消统计事件
     */
    fun cancelStatEvent(view: WebView, url: String?) {
        statEvent?.apply {
            // Cost is measured on the elapsed-realtime clock from onPageStarted, so wall-clock
            // changes do not affect it.
            costTime.setValue(SystemClock.elapsedRealtime() - loadStartTime)
            result.setValue(CommonEventValue.Result.CANCEL)
            send()
        }
        statEvent = null
    }

    /**
     * 报告页面加载错误统计
     */
    private fun reportLoadError(webUrl: String, failUrl: String, errorCode: Int, description: String) {
        // Any pending LOAD event is closed as FAILED, and a separate ERROR event is sent on every
        // call, even when no page load was being tracked.
        statEvent?.apply {
            code.setValue(errorCode)
            desc.setValue(description)
            failingUrl.setValue(failUrl.trimSchemeHost())
            result.setValue(CommonEventValue.Result.FAILED)
            send()
        }
        statEvent = null
        val errorEvent = WebViewStatEvent(WebViewStatEvent.Action.ERROR).apply {
            failingUrl.setValue(failUrl.trimSchemeHost())
            code.setValue(errorCode)
            desc.setValue(description)
            webViewUrl.setValue(webUrl)
        }
        errorEvent.send()
    }

    // ==================== WebViewClient 回调 ====================

    /**
     * 页面开始加载，开始统计
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (webView.webViewCallback?.isHostActive() == true) {
            // Stats start only for an active host; an inactive host leaves any previous event and
            // start time in place.
            loadStartTime = SystemClock.elapsedRealtime()
            statEvent = WebViewStatEvent(WebViewStatEvent.Action.LOAD).apply {
                pageUrl.setValue(url)
                // SUCCESS is the default outcome, and the error and cancel paths overwrite it
                // before sending.
                result.setValue(CommonEventValue.Result.SUCCESS)
            }
            webView.webViewCallback?.onPageStarted(url, favicon)
        }
    }

    /**
     * 页面加载完成，结束统计
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (webView.webViewCallback?.isHostActive() == true) {
            statEvent?.apply {
                costTime.setValue(SystemClock.elapsedRealtime() - loadStartTime)
                send()
            }
            statEvent = null
            webView.webViewCallback?.onPageFinished(url)
        }
    }

    /**
     * URL 加载拦截，支持外部链接跳转、允许的 URL 直接加载
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        // Any URL not starting with http, such as tel:, is handed to the system via ACTION_VIEW.
        // True is returned even when no activity exists or the launch throws, so WebView never
        // loads it itself.
        if (url != null && !url.startsWith("http")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                AppUtil.getCurrentActivity()?.startActivity(intent)
            } catch (e: Exception) {
                // 跳转失败，忽略
            }
            return true
        }
        // Here the parameter shadows the field, so this.webView is the WebViewHost, and allowed
        // URLs are loaded through it instead of by WebView.
        if (url != null && this.webView.isAllowedUrl(url)) {
            this.webView.loadUrl(url)
            return true
        }
        return super.shouldOverrideUrlLoading(webView, url)
    }

    /**
     * 网络请求拦截，将资源请求委托给 WebResourceLoader 处理
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // request.isRedirect exists only from API 24, so older devices always report false.
        val isRedirect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.isRedirect
        } else {
            false
        }
        // A null from the loader means it declined, and WebView fetches the resource normally.
        return getWebResourceLoader().shouldInterceptRequest(
            ResourceRequest(
                url = request.url.toString(),
                method = request.method,
                headers = request.requestHeaders,
                isMainFrame = request.isForMainFrame,
                isRedirect = isRedirect,
            )
        ) ?: super.shouldInterceptRequest(view, request)
    }

    /**
     * 资源加载错误回调（API 23+），上报统计并通知 WebViewCallback
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        val url = request?.url?.toString()
        // Missing error details fall back to code 0 and empty strings before reporting.
        val errorCode = error?.errorCode ?: 0
        val description = error?.description?.toString()
        if (webView.webViewCallback?.isHostActive() == true && isOriginalUrl(url)) {
            webView.webViewCallback?.onReceivedError(url, errorCode, description)
        }
        // Reporting is not gated on host activity or host match, so failures on other hosts are
        // counted too.
        reportLoadError(view?.url ?: "", url ?: "", errorCode, description ?: "")
        Logger2.d("tag_web_view", "onReceivedError, webUrl:${view?.url}, failingUrl:$url, errorCode:$errorCode, description:$description")
    }

    /**
     * 旧版资源加载错误回调，上报统计并通知 WebViewCallback
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        if (webView.webViewCallback?.isHostActive() == true && isOriginalUrl(failingUrl)) {
            webView.webViewCallback?.onReceivedError(failingUrl, errorCode, description)
        }
        reportLoadError(view?.url ?: "", failingUrl ?: "", errorCode, description ?: "")
        Logger2.d("tag_web_view", "onReceivedError, webUrl: ${view?.url}, failingUrl:$failingUrl, errorCode:$errorCode, description:$description")
    }

    /**
     * SSL 证书错误回调，上报统计并通知 WebViewCallback
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        if (webView.webViewCallback?.isHostActive() == true && isOriginalUrl(error?.url)) {
            webView.webViewCallback?.onReceivedSslError(handler, error)
        }
        // SSL failures use the fixed code -100 and the SslError's string form as description, and
        // the web URL comes from the host instead of the view.
        reportLoadError(webView.url ?: "", error?.url ?: "", -100, error.toString())
        Logger2.d("tag_web_view", "onReceivedSslError, url:${webView.url}, error:$error")
    }
}
