/*
 * Declares the contract for an image service: clearing, sizing and trimming the disk cache,
 * looking up cached files, producing a size-adjusted image URL, loading bitmaps, reacting to
 * memory trimming, and prefetching. Prefetch comes in three variants that differ only in listener
 * type. Cache clearing, sizing and trimming are suspend functions.
 */
package com.lanlatix.frame.image

import android.graphics.Bitmap
import java.io.File
import cache.CacheListener
import prefetch.PrefetchCallback
import prefetch.PrefetchListener
import prefetch.PrefetchResultListener

interface ImageService2 {
    suspend fun clearCache(clearImg: String?)

    fun getCacheFile(url: String): File?

    suspend fun getDiskCacheSize(): Long

    fun getResizeUrl(url: String, screenWidth: Int, screenHeight: Int): String

    fun loadBitmap(url: String, maxSize: Int, limitBg: Boolean): Bitmap?

    fun onTrimMemory(level: Int)

    fun prefetchImage(url: String, prefetchListener: PrefetchListener)

    fun prefetchImageWithCallback(url: String, prefetchCallback: PrefetchCallback?)

    fun prefetchImageWithListener(url: String, prefetchResultListener: PrefetchResultListener)

    fun setCacheListener(listener: CacheListener)

    suspend fun trimCache()
}
