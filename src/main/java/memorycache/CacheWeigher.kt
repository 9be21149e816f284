package memorycache

/**
 * Tells the memory cache how much of its limit a value takes.
 */
interface CacheWeigher<V> {
    fun weigh(value: V): Int
}
