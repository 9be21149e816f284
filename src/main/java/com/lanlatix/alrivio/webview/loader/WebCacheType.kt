/*
 * How a load was served: from the network, straight from the cache, or revalidated by a 304.
 */
package com.lanlatix.alrivio.webview.loader

enum class WebCacheType(val cache: Int) {
    NO_LOCAL_CACHE(0), DIRECT_LOCAL_CACHE(1), REDIRECT_LOCAL_CACHE(2),
}
