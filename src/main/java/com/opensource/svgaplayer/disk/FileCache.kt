/*
 * Defines the key-based disk cache: write, look up, evict and delete entries, and expose the cache
 * directory.
 */
package com.opensource.svgaplayer.disk

import cachekey.CacheKey
import java.io.File
import java.io.IOException
import java.io.InputStream

interface FileCache {
    @Throws(IOException::class)
    fun write(key: CacheKey, stream: InputStream?)

    operator fun get(key: CacheKey): StreamSource?

    fun evict(key: CacheKey)

    fun delete(key: CacheKey)

    val directory: File
}
