/*
 * Contract for intercepting WebView requests, plus shared helpers that turn a load into a
 * WebViewStatEvent carrying only cache-related headers.
 */
package com.lanlatix.alrivio.webview.loader

import android.webkit.WebResourceResponse
import com.lanlatix.alrivio.webview.stat.WebViewStatEvent

interface ResourceLoader {

    /**
     * Returning null hands the request back to WebView's own loading.
     */
    fun shouldInterceptRequest(request: ResourceRequest): WebResourceResponse?

    object CacheHeaders {

        val cacheHeaders = setOf(
            "pragma", "cache-control", "expires", // 请求cache
            "last-modified", "if-modified-since", "date", "etag", "if-none-match", // 缓存匹配
            "x-swift-cachetime", "x-swift-savetime", "x-cache", // 腾讯云响应头
            "via", "age", // 缓存响应头
        )

    }

    // 主要是下划线
    fun normalizeHeaders(headers: Map<String, String>): Map<String, String> {
        // Keeps only the names in cacheHeaders, lowercased and with dashes turned to underscores,
        // so Cache-Control: max-age=60 becomes cache_control=max-age=60 and Content-Type is
        // dropped. Names that differ only in case collapse to one key, one overwriting the other.
        val res = HashMap<String, String>()
        headers.forEach {
            val name = it.key.lowercase()
            if (CacheHeaders.cacheHeaders.contains(name)) {
                res[name.replace("-", "_")] = it.value
            }
        }
        return res
    }

    fun reportLoad(
        loaderType: LoaderType, url: String, method: String, cacheType: WebCacheType, isRedirect: Boolean,
        statusCode: Int, protocol: String, reqHeaders: Map<String, String>, resHeaders: Map<String, String>, duration: Long
    ) {
        val event = WebViewStatEvent(WebViewStatEvent.Action.LOAD)
        event.uri.assign(url)
        event.type.assign(loaderType.type)
        event.method.assign(method)
        event.code.assign(statusCode)
        // The when is exhaustive, so a new WebCacheType fails to compile until it is mapped here.
        event.cache.assign(
            when (cacheType) {
                WebCacheType.NO_LOCAL_CACHE -> WebViewStatEvent.Cache.NO_CACHE
                WebCacheType.DIRECT_LOCAL_CACHE -> WebViewStatEvent.Cache.DIRECT_CACHE
                WebCacheType.REDIRECT_LOCAL_CACHE -> WebViewStatEvent.Cache.REDIRECT_CACHE
            }
        )
        event.redirect.assign(if (isRedirect) WebViewStatEvent.Redirect.TRUE else WebViewStatEvent.Redirect.FALSE)
        event.duration.assign(duration)
        event.protocol.assign(protocol)
        // Request headers go in before response headers, each filtered through normalizeHeaders.
        event.addParams(normalizeHeaders(reqHeaders))
        event.addParams(normalizeHeaders(resHeaders))
        event.reportAsync()
    }

}
