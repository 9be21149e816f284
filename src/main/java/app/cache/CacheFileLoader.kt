/*
 * Runs a disk-cache lookup on an I/O executor and hands back the outcome as a task. The read
 * checks the cancel flag first, maps the key's source string to a cache file, evicts empty files
 * and turns a pending thread interrupt into InterruptedException. isCanceled counts both cancelled
 * tasks and tasks faulted with CancellationException as cancelled.
 */
package app.cache

import app.log2.Logger2
import cachekey.CacheKey
import bolts.Task as Task2
import com.lanlatix.frame.util.FileUtils
import com.opensource.svgaplayer.disk.FileKeyedCache
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

fun FileKeyedCache.scheduleDiskRead(
    cacheKey: CacheKey,
    isCancelled: AtomicBoolean,
    ioExecutor: Executor,
    isMainThread: Boolean = true
): Task2<File?> {
    return try {
        Task2.call<File?>({
            readDiskCache(isCancelled, this, cacheKey, isMainThread)
        }, ioExecutor)!!
    } catch (e: Exception) {
        Logger2.error(
            "UnZipCache",
            "Failed to schedule disk-cache read for $cacheKey",
            e
        )
        // Unable to schedule the cache-read task. Return a failed task.
        Task2.forError(e)!!
    }
}


private fun readDiskCache(
    isCancelled: AtomicBoolean,
    unzipCache: FileKeyedCache,
    cacheKey: CacheKey,
    isMainThread: Boolean
): File? {
    if (isCancelled.get()) {
        Logger2.info("UnZipCache", "get-diskCache failed for canceled")
        throw CancellationException()
    }
    val key = unzipCache.toKey(cacheKey.getSourceString())
    val file: File? = unzipCache.fileFor(key)
    file?.let {
        val size = FileUtils.getFileSize(file)
        // A zero-size file is treated as corrupt, so it is evicted and the read reports a miss.
        if (size <= 0) {

            unzipCache.remove(key)

            Logger2.warn("UnZipCache", "cache file is isInvalid for size is 0")

            return null
        }

        if (isMainThread) {
            unzipCache.apply(key)
        }
    }
    if (Thread.interrupted()) {
        Logger2.info("UnZipCache", "Host thread was interrupted, decreasing reference count")
        throw InterruptedException()
    }

    return file
}

fun Task2<*>.isCanceled(): Boolean = isCancelled() || (isFaulted() && getError() is CancellationException)
