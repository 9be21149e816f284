package com.lanlatix.alrivio.profile.decorate.data

/**
 * One decor of a user as the decor manager hands it out and caches it: [key] is its type,
 * [fetchedAt] the elapsedRealtime of the fetch that brought it, which tells whether the cached
 * item is still fresh.
 */
abstract class DecorItem(val key: DecorType) {
    var fetchedAt: Long = 0L
}
