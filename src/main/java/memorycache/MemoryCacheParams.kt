package memorycache

/**
 * Limits of a memory cache: total size in bytes and entry count, and how many entries no client
 * holds may be kept.
 */
open class MemoryCacheParams(
    val maxCacheSize: Long,
    val maxCacheEntries: Int,
    val maxExclusiveEntries: Int
)
