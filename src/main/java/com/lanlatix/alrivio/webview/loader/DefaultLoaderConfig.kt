/*
 * Default settings: 60-second read timeout, OkHttp loading, no HTTP cache directory, a 20 MB cache
 * size and no stat URLs.
 */
package com.lanlatix.alrivio.webview.loader

class DefaultLoaderConfig : LoaderConfig {

    override val timeoutMillis: Long = 60 * 1000L
    override var cacheDir: String? = null
    override val cacheSizeKb: Long = 20 * 1024L
    override val loaderType: LoaderType = LoaderType.OKHTTP
    override val statUrls: Set<String> = emptySet()

}
