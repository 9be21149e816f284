/*
 * Stores cached streams as files inside a DiskLruCache, naming each file by the MD5 hex digest of
 * its CacheKey's source string. Each key-based operation first hashes the key with hashKey, then
 * asks the LRU cache for the file or bookkeeping step under that name. Writes copy the stream
 * through writeToFile before the name is registered with insert. Reads wrap the existing file, if
 * any, in a FileCacheEntry.
 */
package com.opensource.svgaplayer.disk

import cachekey.CacheKey
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.HashUtils
import com.lanlatix.frame.util.IOUtil as IoUtils
import app.log2.Logger2
import okio.BufferedSink
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.InputStream

class DefaultFileCache(private val lruCache: DiskLruCache) : FileCache {
    companion object {
        private const val TAG = "DefaultFileCache"
    }

    override val directory: File
        get() = lruCache.getDirectoryPath()

    /**
     * A null stream is a no-op. A failed or empty copy deletes whatever partial file was left
     * behind.
     */
    override fun write(key: CacheKey, stream: InputStream?) {
        if (stream == null) return

        val resource = hashKey(key)
        val targetFile = lruCache.getFile(resource)

        // Only non-empty files are registered in the cache
        if (writeToFile(stream.source(), targetFile) && targetFile.length() > 0) {
            lruCache.insert(resource)
        } else {
            targetFile.delete()
        }
    }

    override fun get(key: CacheKey): StreamSource? {
        val resource = hashKey(key)
        return FileCacheEntry.create(lruCache.getExistingFile(resource))
    }

    override fun evict(key: CacheKey) {
        val resource = hashKey(key)
        lruCache.apply(resource)
    }

    override fun delete(key: CacheKey) {
        val resource = hashKey(key)
        // The file is removed recursively before the LRU entry for the same name is dropped.
        FileUtils.deleteRecursively(lruCache.getFile(resource))
        lruCache.delete(resource)
    }

    fun hashKey(key: CacheKey): String {
        return HashUtils.md5Hex(key.getSourceString())
    }

    /**
     * Both sink and source are closed in every case, so the caller hands ownership of the source
     * to this method. Any Exception is logged and reported as false.
     */
    fun writeToFile(source: Source, targetFile: File): Boolean {
        var sink: BufferedSink? = null
        try {
            sink = targetFile.sink().buffer()
            sink.writeAll(source)
            return true
        } catch (e: Exception) {
            Logger2.error(TAG, "download failed", e)
        } finally {
            IoUtils.closeQuietly(sink)
            IoUtils.closeQuietly(source)
        }
        return false
    }
}
