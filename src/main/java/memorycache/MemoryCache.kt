package memorycache

import app.cache.Predicate
import app.cache.Provider2
import reference.CloseableReference

/**
 * Counting LRU memory cache. Each entry keeps its own reference to the value; callers get client
 * references, and an entry with no client reference is exclusive to the cache. Only exclusive
 * entries are evicted; an entry removed while in use is orphaned and released when its last client
 * reference closes.
 */
class MemoryCache<K : Any, V : Any>(
    private val weigher: CacheWeigher<V>,
    private val params: MemoryCacheParams,
    private val trimStrategySupplier: Provider2<CacheTrimStrategy>
) {

    /**
     * Told when an entry becomes exclusive to the cache (no client holds it) or leaves that state.
     */
    interface EntryStateObserver<K> {
        fun onStateChanged(key: K, isExclusive: Boolean)
    }

    /**
     * Share of the cache to drop for a trim level of ComponentCallbacks2, from 0 to 1.
     */
    interface CacheTrimStrategy {
        fun getTrimRatio(trimLevel: Int): Double
    }

    private class Entry<K, V : Any>(
        val key: K,
        val valueRef: CloseableReference<V>,
        val size: Int,
        val observer: EntryStateObserver<K>?
    ) {
        var clientCount = 0
        var isOrphan = false
    }

    /** Access order: the least recently used entry comes first. */
    private val entries = LinkedHashMap<K, Entry<K, V>>(16, 0.75f, true)

    private var totalSize = 0L

    /**
     * A client reference to the cached value, or null on a miss.
     */
    fun get(key: K): CloseableReference<V>? {
        val entry: Entry<K, V>
        val reference: CloseableReference<V>?
        val wasExclusive: Boolean
        synchronized(this) {
            entry = entries[key] ?: return null
            wasExclusive = entry.clientCount == 0
            reference = newClientReference(entry, true)
        }
        if (wasExclusive) entry.observer?.onStateChanged(key, false)
        return reference
    }

    /**
     * Caches the value under key, replacing any earlier entry, and returns a client reference to
     * it; null when the value is too large to be cached. The caller still closes its own reference.
     */
    fun put(
        key: K,
        valueRef: CloseableReference<V>,
        observer: EntryStateObserver<K>? = null
    ): CloseableReference<V>? {
        val value = valueRef.get()
        val size = weigher.weigh(value)
        val toRelease = mutableListOf<CloseableReference<V>>()
        val reference: CloseableReference<V>?
        synchronized(this) {
            entries.remove(key)?.let { old -> orphan(old)?.let(toRelease::add) }
            if (size > params.maxCacheSize || params.maxCacheEntries <= 0) {
                reference = null
            } else {
                val entry = Entry(key, valueRef.clone(false), size, observer)
                entries[key] = entry
                totalSize += size
                reference = newClientReference(entry, false)
            }
        }
        toRelease.forEach { it.close() }
        evictIfNeeded()
        return reference
    }

    /**
     * Removes every entry whose key matches; entries still in use are released when their clients
     * close them. Returns how many entries were removed.
     */
    fun removeAll(predicate: Predicate<K>): Int {
        val toRelease = mutableListOf<CloseableReference<V>>()
        val removed: Int
        synchronized(this) {
            val matching = entries.values.filter { predicate.apply(it.key) }
            matching.forEach { entry ->
                entries.remove(entry.key)
                orphan(entry)?.let(toRelease::add)
            }
            removed = matching.size
        }
        toRelease.forEach { it.close() }
        return removed
    }

    /**
     * Drops exclusive entries, least recently used first, by the share the trim strategy gives.
     */
    fun trim(trimLevel: Int) {
        val ratio = trimStrategySupplier.get().getTrimRatio(trimLevel).coerceIn(0.0, 1.0)
        val target = synchronized(this) { (totalSize * (1 - ratio)).toLong() }
        evictExclusive(Int.MAX_VALUE, target)
    }

    @Synchronized
    fun sizeInBytes(): Long = totalSize

    @Synchronized
    fun inUseSizeInBytes(): Long = entries.values.filter { it.clientCount > 0 }.sumOf { it.size.toLong() }

    @Synchronized
    fun count(): Int = entries.size

    @Synchronized
    fun inUseCount(): Int = entries.values.count { it.clientCount > 0 }

    private fun newClientReference(entry: Entry<K, V>, fromMemory: Boolean): CloseableReference<V>? {
        entry.clientCount++
        return CloseableReference.of(entry.valueRef.get(), { releaseClient(entry) }, fromMemory)
    }

    private fun releaseClient(entry: Entry<K, V>) {
        var release: CloseableReference<V>? = null
        var exclusive = false
        synchronized(this) {
            entry.clientCount--
            if (entry.clientCount == 0) {
                if (entry.isOrphan) release = entry.valueRef else exclusive = true
            }
        }
        release?.close()
        if (exclusive) {
            entry.observer?.onStateChanged(entry.key, true)
            evictIfNeeded()
        }
    }

    /** Must hold the lock; returns the entry's own reference when nobody uses it any more. */
    private fun orphan(entry: Entry<K, V>): CloseableReference<V>? {
        entry.isOrphan = true
        totalSize -= entry.size
        return if (entry.clientCount == 0) entry.valueRef else null
    }

    private fun evictIfNeeded() {
        evictExclusive(params.maxCacheEntries, params.maxCacheSize)
        val exclusiveLimit = synchronized(this) {
            val inUse = entries.values.count { it.clientCount > 0 }
            inUse + params.maxExclusiveEntries
        }
        evictExclusive(exclusiveLimit, Long.MAX_VALUE)
    }

    private fun evictExclusive(maxCount: Int, maxSize: Long) {
        val toRelease = mutableListOf<CloseableReference<V>>()
        synchronized(this) {
            val iterator = entries.values.iterator()
            while ((entries.size > maxCount || totalSize > maxSize) && iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.clientCount > 0) continue
                iterator.remove()
                orphan(entry)?.let(toRelease::add)
            }
        }
        toRelease.forEach { it.close() }
    }
}
