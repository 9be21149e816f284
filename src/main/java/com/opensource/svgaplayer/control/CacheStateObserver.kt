/*
 * Forwards each cache entry's exclusivity change to its key and, when the entry becomes exclusive,
 * asks MemoryChecker to schedule an expiry check.
 */
package com.opensource.svgaplayer.control

import memorycache.MemoryCache

/**
 * 缓存控制状态监听器，状态发生变化即对缓存状态变更进行通知
 */
internal class CacheStateObserver : MemoryCache.EntryStateObserver<SvgaMemoryCacheKey> {
    override fun onStateChanged(key: SvgaMemoryCacheKey, isExclusive: Boolean) {
        key.onExclusivityChanged(isExclusive)
        if (isExclusive) {
            MemoryChecker.scheduleCheck()
        }
    }
}
