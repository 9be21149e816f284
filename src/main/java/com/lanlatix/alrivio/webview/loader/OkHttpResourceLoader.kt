/*
 * Fetches WebView resources through one lazily built OkHttp client and wraps the reply as a
 * WebResourceResponse, or returns null so WebView loads the request itself. shouldInterceptRequest
 * builds the OkHttp request and picks a MIME type. It then works out whether the reply came from
 * the network, straight from the disk cache, or from a 304 revalidation. Timing is reported for
 * URLs whose uriKey is in config.statUrls. Any throwable is logged and reported with the request's
 * cache-related headers instead of propagating.
 */
package com.lanlatix.alrivio.webview.loader

import android.os.SystemClock
import android.webkit.WebResourceResponse
import app.log2.Logger2
import mime.MimeUtil
import com.lanlatix.frame.util.getHostPath as uriKey
import com.lanlatix.alrivio.webview.jsbridge.manager.JSBridgeManager
import com.lanlatix.alrivio.webview.stat.WebViewStatEvent
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request

class OkHttpResourceLoader(val config: LoaderConfig) : ResourceLoader {

    /**
     * Built on first use from config. The cache size converts KB to bytes: the default 20480 KB
     * gives 20971520 bytes. A null cacheDir means no cache, and a write timeout of 0 means none.
     */
    val okHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(20000, TimeUnit.MILLISECONDS)
            .readTimeout(config.timeoutMillis, TimeUnit.MILLISECONDS)
            .writeTimeout(0, TimeUnit.MILLISECONDS)
            .apply {
                config.cacheDir?.let { cacheDir -> cache(Cache(File(cacheDir), config.cacheSizeKb * 1024)) }
            }
            .build()
    }

    override fun shouldInterceptRequest(request: ResourceRequest): WebResourceResponse? {
        val method = request.method
        // POST is never fetched here because ResourceRequest carries no body; null lets WebView
        // send it itself.
        if (method == "POST") return null
        val url = request.url
        if (!JSBridgeManager.getInstance().isAllowed(url)) return null
        val start = SystemClock.elapsedRealtime()
        var webResourceResponse: WebResourceResponse? = null
        var resHeaders = emptyMap<String, String>()
        try {
            val headers = Headers.Builder()
            request.headers.forEach { headers.add(it.key, it.value) }
            // The request is sent without a body, so a method that OkHttp requires a body for
            // throws here and ends in the catch.
            val okHttpRequest = Request.Builder().url(url)
                .method(method, null)
                .headers(headers.build())
                .build()
            // Blocking call that returns once headers arrive; WebView reads the body later through
            // the byte stream.
            val response = okHttpClient.newCall(okHttpRequest).execute()
            val body = response.body
            val mimeType = body?.contentType()?.let {
                "${it.type}/${it.subtype}"
            } ?: MimeUtil.getMime(response.headers)
            val mime = mimeType ?: MimeUtil.getMimeFromUrl(url)
            resHeaders = response.headers.toMap()
            // The response headers are fixed here; later reassignments of resHeaders only change
            // what gets reported.
            webResourceResponse = android.webkit.WebResourceResponse(
                mime,
                MimeUtil.charset(response.headers),
                body?.byteStream()
            ).apply {
                setResponseHeaders(resHeaders)
            }
            var reqHeaders = response.request.headers
            var protocol = response.protocol
            var code = response.code
            var type =  WebCacheType.NO_LOCAL_CACHE
            val cacheResponse = response.cacheResponse
            val netResponse = response.networkResponse
            // A cached response with no network response was served straight from the cache.
            if (cacheResponse != null && netResponse == null) {
                reqHeaders = cacheResponse.request.headers
                protocol = cacheResponse.protocol
                code = cacheResponse.code
                type = WebCacheType.DIRECT_LOCAL_CACHE
                resHeaders = cacheResponse.headers.toMap()
            }
            // A network response wins even when a cached copy also exists, and a 304 means the
            // cache was revalidated and reused.
            if (netResponse != null) {
                reqHeaders = netResponse.request.headers
                protocol =netResponse.protocol
                code = netResponse.code
                resHeaders = netResponse.headers.toMap()
                if (netResponse.code == 304) {
                    type = WebCacheType.REDIRECT_LOCAL_CACHE
                }
            }
            // Covers the time until headers arrive, not the body transfer.
            val duration = SystemClock.elapsedRealtime() - start
            if (url.uriKey() in config.statUrls) {
                reportLoad(
                    LoaderType.OKHTTP, url, method, type,
                    request.isRedirect, code, protocol.toString(),
                    reqHeaders.toMap(), resHeaders, duration
                )
            }
        } catch (e: Throwable) {
            // A failure after webResourceResponse was set still returns it; a failure before that
            // returns null.
            Logger2.d("tag_web_view_res_load", "okhttp load, url:$url, e:$e")
            WebViewStatEvent(WebViewStatEvent.Action.LOAD).apply {
                uri.assign(url)
                type.assign(LoaderType.OKHTTP.type)
                this.method.assign(method)
                error.assign(e.localizedMessage)
                addParams(normalizeHeaders(request.headers))
                reportAsync()
            }
        }
        return webResourceResponse
    }

}
