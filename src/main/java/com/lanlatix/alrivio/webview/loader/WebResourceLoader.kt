/*
 * Dispatches each request by the shared config's loaderType: NORMAL returns null, and OKHTTP
 * delegates to one lazily built OkHttp loader.
 */
package com.lanlatix.alrivio.webview.loader

import android.webkit.WebResourceResponse

class WebResourceLoader : ResourceLoader {

    /**
     * Captures config on first use, so a later setLoaderConfig call does not reach this loader.
     */
    val okHttpResourceLoader by lazy { OkHttpResourceLoader(config) }

    override fun shouldInterceptRequest(request: ResourceRequest): WebResourceResponse? {
        return when (config.loaderType) {
            LoaderType.NORMAL -> null
            LoaderType.OKHTTP -> okHttpResourceLoader.shouldInterceptRequest(request)
        }
    }

    companion object {
        var config: LoaderConfig = DefaultLoaderConfig()
    }
}
