package app.util

import java.util.concurrent.CopyOnWriteArrayList

/**
 * List that may be added to, removed from and iterated from different threads; iteration runs over
 * a snapshot, so an item added or removed during [forEachItem] does not disturb it.
 */
class ThreadSafeList<T> {

    private val items = CopyOnWriteArrayList<T>()

    val size: Int
        get() = items.size

    fun add(item: T): Boolean {
        return synchronized(items) { items.add(item) }
    }

    fun contains(item: T): Boolean = items.contains(item)

    fun remove(item: T): Boolean {
        return synchronized(items) { items.remove(item) }
    }

    fun addAll(newItems: Collection<T>): Boolean {
        return synchronized(items) { items.addAll(newItems) }
    }

    fun insert(index: Int, item: T) {
        synchronized(items) { items.add(index, item) }
    }

    /**
     * Puts [item] in place of the first item [predicate] matches; gives its index, or -1 when none
     * matches.
     */
    fun replace(item: T, predicate: (T) -> Boolean): Int {
        synchronized(items) {
            val index = items.indexOfFirst(predicate)
            if (index >= 0) items[index] = item
            return index
        }
    }

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    fun clear() {
        synchronized(items) { items.clear() }
    }

    /**
     * Replaces every item with the given ones in one step.
     */
    fun replaceAll(newItems: Collection<T>) {
        synchronized(items) {
            items.clear()
            items.addAll(newItems)
        }
    }

    fun snapshot(): List<T> {
        return synchronized(items) { ArrayList(items) }
    }

    fun forEachItem(block: (T) -> Unit) {
        for (item in synchronized(items) { items.iterator() }) {
            block(item)
        }
    }
}
