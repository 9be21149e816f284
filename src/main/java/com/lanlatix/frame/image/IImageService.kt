/*
 * Declares the image service: suspend calls for cache clearing, cache size and disk prefetch, plus
 * listener- and callback-based loading, prefetch, resize URL building and memory trimming.
 * setResizeConfig starts the pipeline, so it has to be called before any other member.
 */
package com.lanlatix.frame.image

import android.graphics.Bitmap
import app.imageresize.ImageResizeProvider
import com.lanlatix.alrivio.SvgaImageLoadCallback
import imagedownloader.ImageDownloadListener
import imagelistener.BitmapListener
import imagelistener.PrefetchCallback
import imagelistener.PrefetchListener
import imageload.ImageLoadCallback
import java.io.File

/**
 * Image loading, resizing, prefetch and cache control over the image pipeline.
 * [setResizeConfig] starts the pipeline and must run before any other member.
 */
interface IImageService {
    suspend fun clearCache()

    suspend fun getCacheSize(): Long

    suspend fun prefetchToDiskCache(url: String?)

    fun getCacheFile(url: String): File?

    fun setResizeConfig(config: ImageResizeProvider)

    fun prefetchImage(url: String, listener: PrefetchListener)

    fun prefetchImageWithCallback(url: String, callback: PrefetchCallback?)

    fun prefetchImageWithListener(url: String, listener: BitmapListener)

    /**
     * Its result is the return value rather than a callback, so the call cannot return before the
     * bitmap load has finished.
     */
    fun loadBitmap(url: String, size: Int, roundBitmap: Boolean): Bitmap?

    fun loadBitmap(url: String, listener: ImageDownloadListener)

    fun fetchBitmap(url: String, callback: SvgaImageLoadCallback)

    fun loadImage(url: String, callback: ImageLoadCallback)

    fun getResizeUrl(url: String, width: Int, height: Int): String

    fun onTrimMemory(level: Int)
}
