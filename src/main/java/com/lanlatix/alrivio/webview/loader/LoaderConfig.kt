/*
 * Loader settings: read timeout, optional disk cache, loader kind, and the URLs to report.
 */
package com.lanlatix.alrivio.webview.loader

interface LoaderConfig {
    val timeoutMillis: Long
    val cacheDir: String?  // 不存在http cache
    val cacheSizeKb: Long
    val loaderType: LoaderType
    val statUrls: Set<String>  // 要做性能统计的url, 用uriKey匹配
}
