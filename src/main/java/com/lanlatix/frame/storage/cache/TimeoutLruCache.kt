/*
 * LRU cache whose entries also time out. Each value is stored with the elapsedRealtime of its set,
 * and a get more than timeoutMillis later removes the entry and returns null. Expiry is only
 * checked on get.
 */
package com.lanlatix.frame.storage.cache

import android.os.SystemClock
import android.util.LruCache

class TimeoutLruCache<K : Any, V : Any>(private val maxSize: Int, private val timeoutMillis: Long) {

    data class CacheItem<V>(val value: V, val time: Long)

    private val cache: LruCache<K, CacheItem<V>> by lazy {
        LruCache(maxSize)
    }

    fun clear() {
        cache.evictAll()
    }

    operator fun get(key: K): V? {
        val cacheValue = cache.get(key)
        return cacheValue?.let {
            val time = SystemClock.elapsedRealtime()
            // For example, with timeoutMillis 1000 and a value set at 5000, a get at 6000 still
            // returns it, and a get at 6001 removes it.
            if (time - cacheValue.time > timeoutMillis) {
                // 过期
                cache.remove(key)
                null
            } else {
                it.value
            }
        }
    }

    operator fun set(key: K, value: V): V? {
        val cacheValue = cache.put(key, CacheItem(value, SystemClock.elapsedRealtime()))
        // This returns the replaced value even if it had already expired.
        return cacheValue?.value
    }
}
