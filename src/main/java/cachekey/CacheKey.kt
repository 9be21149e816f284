package cachekey

/**
 * Identifies a cached resource by its source string; disk caches hash it into a file name.
 */
interface CacheKey {
    fun getSourceString(): String
}
