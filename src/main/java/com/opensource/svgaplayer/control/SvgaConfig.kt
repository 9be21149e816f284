package com.opensource.svgaplayer.control

import app.cache.Provider2 as Provider
import com.opensource.svgaplayer.disk.CacheDescriptor
import com.opensource.svgaplayer.disk.FileCache
import com.opensource.svgaplayer.disk.FileKeyedCache
import com.opensource.svgaplayer.executor.ExecutorProvider
import memorycache.MemoryCache
import memorycache.MemoryCacheParams
import svga.fetch.BitmapLoader
import svga.fetch.FetchProducer

/**
 * Every supplier and listener is optional and defaults to null, while designWidthPx has no default
 * and must always be given.
 */
data class SvgaConfig(
    // params for memory cache
    val memoryCacheParamsSupplier: Provider<MemoryCacheParams>? = null,
    // params for cache trimming
    val cacheTrimStrategySupplier: Provider<MemoryCache.CacheTrimStrategy>? = null,
    // supplier of the svga fetcher
    val fetcherSupplier: Provider<FetchProducer>? = null,
    // listener for svga events
    val listener: SvgaListener? = null,
    // thread settings
    val executorsSupplier: ExecutorProvider? = null,
    // need show debug log info or not
    val debuggable: Boolean = false,
    // disk cache for svga files
    val fileCacheSupplier: Provider<FileCache>? = null,
    // cache for unzipped svga files
    val unzipCacheSupplier: Provider<FileKeyedCache>? = null,
    // disk cache params
    val diskCacheParamsSupplier: CacheDescriptor? = null,
    // svga file parser
    val parserProxySupplier: Provider<SvgaFileParser>? = null,
    // svga image fetcher
    val imageFetcher: BitmapLoader? = null,
    // recycle bitmap resources quickly or not
    val quickRecycled: Boolean = true,
    // layout design sw in px unit
    val designWidth: Float,
    // enable svga checker or not
    val enableSvgaChecker: Boolean = false,
    // show svga check result or not
    val enableShowSvgaCheckResult: Boolean = false
)
