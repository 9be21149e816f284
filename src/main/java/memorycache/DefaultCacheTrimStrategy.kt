package memorycache

import android.content.ComponentCallbacks2
import app.cache.Provider2

/**
 * Drops everything when the app is in the background or memory is critical, half when memory runs
 * low while running, nothing otherwise.
 */
class DefaultCacheTrimStrategy : Provider2<MemoryCache.CacheTrimStrategy> {
    override fun get(): MemoryCache.CacheTrimStrategy = object : MemoryCache.CacheTrimStrategy {
        override fun getTrimRatio(trimLevel: Int): Double = when {
            trimLevel >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> 1.0
            trimLevel == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> 1.0
            trimLevel >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> 0.5
            else -> 0.0
        }
    }
}
