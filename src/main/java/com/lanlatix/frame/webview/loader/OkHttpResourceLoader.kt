/*
 * Fetches WebView resources with a shared OkHttp client and wraps each result as a
 * WebResourceResponse. Only non-POST requests whose URL the JS bridge manager accepts are fetched;
 * every other request gets null. After the call, loadResource derives the MIME type, encoding,
 * headers and status. It then classifies the answer as network, cache-only or a 304 revalidation,
 * and reports that with the load time for configured URLs. Throwables are logged and reported
 * rather than propagated.
 */
package com.lanlatix.frame.webview.loader

import android.os.Build
import android.os.SystemClock
import android.webkit.WebResourceResponse
import com.lanlatix.frame.util.getUriKey
import com.lanlatix.frame.webview.jsbridge.manager.JSBridgeManager
import com.lanlatix.frame.webview.stat.WebViewStatEvent
import app.log2.Logger2 as Logger
import okhttp3.Cache
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import webresource.getEncodingFromHeaders
import webresource.getMimeTypeFromHeaders
import webresource.getMimeTypeFromUrl
import java.io.File
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

class OkHttpResourceLoader(val config: WebResourceConfig) : WebResourceLoaderApi {

    /**
     * Built on first use, so the config values are read only once. An HTTP cache is attached only
     * when getCacheDir is non-null, and its size is the configured value times 1024; for example,
     * 10240 becomes 10485760 bytes.
     */
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            config.getCacheDir()?.let {
                cache(Cache(File(it), config.getCacheSize() * 1024L))
            }
            connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
            readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
            writeTimeout(0, TimeUnit.MILLISECONDS)
        }.build()
    }

    override fun filterHeaders(headers: Map<String, String>): Map<String, String> {
        // Delegates to the interface default. The catch block uses it to choose which request
        // headers go into the failure event.
        return super.filterHeaders(headers)
    }

    override fun loadResource(request: ResourceRequest): WebResourceResponse? {
        val method = request.method
        // The request is rebuilt with a null body, which OkHttp rejects for POST, so POST exits
        // here before any network work.
        if (method == "POST") return null
        val url = request.url
        if (JSBridgeManager.getInstance().isJsBridgeUrl(url).not()) return null
        var result: WebResourceResponse? = null
        try {
            // 记录url加载时间
            val startLoadTime = SystemClock.elapsedRealtime()
            // 构造请求头
            val headersBuilder = Headers.Builder()
            request.headers.forEach {
                headersBuilder.add(it.key, it.value)
            }
            val okHttpRequest = Request.Builder()
                .url(url)
                .method(method, null)
                .headers(headersBuilder.build())
                .build()
            // A synchronous call: it blocks the calling thread until a response or a timeout
            // arrives, and any failure jumps to the catch block.
            val response = okHttpClient.newCall(okHttpRequest).execute()
            val contentType = response.body?.contentType()
            // Prefers the body's Content-Type without its parameters; for example, "text/html;
            // charset=utf-8" gives "text/html". Without it, the type falls back to the headers,
            // then to the URL.
            val mimeType = if (response.body != null && contentType != null) {
                contentType.type + "/" + contentType.subtype
            } else {
                null
            } ?: getMimeTypeFromHeaders(response.headers) ?: getMimeTypeFromUrl(url)
            // The body is passed as an unread stream, so whoever reads the returned response
            // consumes it.
            result = WebResourceResponse(mimeType, getEncodingFromHeaders(response.headers), response.body?.byteStream())
            // Headers and status can only be set on API 21 and up. Below 400, the
            // WebResourceResponse default status is kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                result.responseHeaders = response.headers.toMap()
                if (response.code >= 400) {
                    // The platform rejects an empty reason phrase, which HTTP/2 responses have, so
                    // the code is used instead; for example, a 404 gets "404".
                    result.setStatusCodeAndReasonPhrase(response.code, response.message.ifEmpty { response.code.toString() })
                }
            }
            // 获取缓存类型。
            var requestHeaders: okhttp3.Headers
            // These and requestHeaders are assigned on every path below, which lets Kotlin treat
            // them as initialized before reportLoad reads them.
            var protocol: okhttp3.Protocol
            var code: Int
            var cacheType: WebCacheType
            var responseHeaders: okhttp3.Headers
            // A cache hit with no network gives DIRECT_LOCAL_CACHE and the cached values.
            // Otherwise the final response's values apply, and these are replaced by the network
            // response's values whenever one exists.
            response.cacheResponse.let { cacheResponse ->
                response.networkResponse.let { networkResponse ->
                    if (cacheResponse != null && networkResponse == null) {
                        // 直接使用本地缓存
                        cacheType = WebCacheType.DIRECT_LOCAL_CACHE
                        requestHeaders = cacheResponse.request.headers
                        protocol = cacheResponse.protocol
                        code = cacheResponse.code
                        responseHeaders = cacheResponse.headers
                    } else {
                        requestHeaders = response.request.headers
                        protocol = response.protocol
                        code = response.code
                        cacheType = WebCacheType.NO_LOCAL_CACHE
                        responseHeaders = response.headers
                    }
                    if (networkResponse != null) {
                        // 没有本地缓存
                        cacheType = WebCacheType.NO_LOCAL_CACHE
                        requestHeaders = networkResponse.request.headers
                        protocol = networkResponse.protocol
                        code = networkResponse.code
                        responseHeaders = networkResponse.headers
                        // For example, a conditional request the server answers with 304 has both
                        // a cache and a network response. The WebView gets the cached body, while
                        // the stats record code 304 and REDIRECT_LOCAL_CACHE.
                        if (networkResponse.code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                            // 协商使用本地数据缓存
                            cacheType = WebCacheType.REDIRECT_LOCAL_CACHE
                        }
                    }
                }
            }
            // 获取URL加载耗时
            val loadDuration = SystemClock.elapsedRealtime() - startLoadTime
            // 统计资源加载信息
            if (config.getStatUriKeys().contains(url.getUriKey())) {
                // The timing covers the call and the wrapping of the response, but not the reading
                // of the body.
                reportLoad(
                    LoaderType.OKHTTP,
                    url,
                    method,
                    cacheType,
                    request.isForMainFrame,
                    code,
                    protocol.toString(),
                    requestHeaders.toMap(),
                    responseHeaders.toMap(),
                    loadDuration
                )
            }
            return result
        } catch (e: Throwable) {
            // Reached for any throwable, including ones from reporting. The event carries the URL,
            // loader type, method, error text and the filtered request headers.
            Logger.d("tag_web_view_res_load", "okhttp load, url:$url, e:$e")
            val event = WebViewStatEvent(WebViewStatEvent.Action.LOAD).apply {
                this.uri set url
                this.type set LoaderType.OKHTTP.type
                this.method set method
                this.error set e.localizedMessage
                this putAllParams filterHeaders(request.headers)
            }
            event.report()
            // 响应已创建时，统计出错仍返回该响应
            return result
        }
    }
}
