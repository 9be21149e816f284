/*
 * Reads cache entries off the caller's thread. scheduleRead submits readFromCache to the IO
 * executor as a bolts Task that resolves to the entry's StreamSource, or to null on a miss. The
 * read checks the shared cancel flag first and discards zero-size entries by deleting them. When
 * isEvicted is set, it passes any entry it finds to evict. It ends the task with an exception if
 * the worker thread was interrupted during the lookup.
 */
package com.opensource.svgaplayer.disk

import cachekey.CacheKey
import app.log2.Logger2
import bolts.Task as Task2
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class DiskCacheReader(val fileCache: FileCache, private val ioExecutor: Executor) {
    companion object {
        private const val TAG = "DiskCache"

        private fun readFromCache(cancel: AtomicBoolean, reader: DiskCacheReader, key: CacheKey, isEvicted: Boolean): StreamSource? {
            if (cancel.get()) {
                // cancel instantly
                Logger2.warn(TAG, "get-diskCache failed for canceled")
                throw CancellationException()
            }

            val resourceRef: StreamSource? = reader.fileCache.get(key)
            if (resourceRef != null) {
                // A non-positive size marks an unusable entry: it is deleted and the read reports
                // a miss.
                if (resourceRef.size() <= 0) {
                    reader.fileCache.delete(key)
                    Logger2.info(TAG, "cache file is isInvalid for size is 0")
                    return null
                }

                if (isEvicted) {
                    reader.fileCache.evict(key)
                }
            }

            // Thread.interrupted also clears the thread's interrupt flag before the exception ends
            // the task.
            if (Thread.interrupted()) {
                // We were interrupted during filesystem I/O so cancelled manually.
                Logger2.warn(TAG, "Host thread was interrupted, decreasing reference count")
                throw InterruptedException()
            }
            return resourceRef
        }
    }

    fun scheduleRead(key: CacheKey, isCancelled: AtomicBoolean, isEvicted: Boolean = true): Task2<StreamSource?> = try {
        Task2.call({
            readFromCache(isCancelled, this, key, isEvicted)
        }, ioExecutor)
    } catch (exception: Exception) {
        Logger2.error(TAG, "Failed to schedule disk-cache read for ${key.getSourceString()}", exception)
        Task2.forError(exception)
    }
}
