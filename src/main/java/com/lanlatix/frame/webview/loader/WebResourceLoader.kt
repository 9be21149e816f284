/*
 * Reads the shared config on every call: NORMAL returns null, and OKHTTP delegates to a lazily
 * created OkHttpResourceLoader.
 */
package com.lanlatix.frame.webview.loader

import android.webkit.WebResourceResponse

class WebResourceLoader : WebResourceLoaderApi {

    companion object {

        /**
         * WebView资源加载器的配置实现
         */
        var config: WebResourceConfig = DefaultWebResourceConfig()
    }

    val okHttpResourceLoader by lazy {
        OkHttpResourceLoader(config)
    }

    override fun filterHeaders(headers: Map<String, String>): Map<String, String> {
        return super.filterHeaders(headers)
    }

    override fun loadResource(request: ResourceRequest): WebResourceResponse? {
        // The OkHttp loader keeps the config it was created with, so a later config change
        // switches the type here but not that loader's settings.
        return when (config.getLoaderType()) {
            LoaderType.NORMAL -> null
            LoaderType.OKHTTP -> okHttpResourceLoader.loadResource(request)
        }
    }
}
