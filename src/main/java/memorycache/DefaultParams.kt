package memorycache

/**
 * An eighth of the heap, at most 64 entries, of which at most 16 unused.
 */
class DefaultParams : MemoryCacheParams(Runtime.getRuntime().maxMemory() / 8, 64, 16)
