/*
 * Records for OkHttpResourceLoader's stats whether a response came from the network, cache alone,
 * or 304 revalidation.
 */
package com.lanlatix.frame.webview.loader

enum class WebCacheType(val cache: Int) {
    /**
     * 无本地缓存
     */
    NO_LOCAL_CACHE(0),

    /**
     * 直接使用本地缓存
     */
    DIRECT_LOCAL_CACHE(1),

    /**
     * 协商使用本地已缓存的数据
     */
    REDIRECT_LOCAL_CACHE(2)
}
