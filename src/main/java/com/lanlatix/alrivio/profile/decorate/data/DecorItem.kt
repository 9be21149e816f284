package com.lanlatix.alrivio.profile.decorate.data

/**
 * One decor of a user as the decor manager hands it out and caches it: [key] is its type,
 * [fetchedAt] the elapsedRealtime of the fetch that brought it, which tells whether the cached
 * item is still fresh.
 */
abstract class DecorItem(val key: DecorType) {
    var fetchedAt: Long = 0L

    /**
     * Whether [newItem] shows the same as this item: the switch decors are data classes and match
     * by value; others match only themselves, so a new fetch of them counts as a change.
     */
    open fun isSameAs(newItem: DecorItem): Boolean = newItem == this
}
