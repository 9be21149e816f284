/*
 * Keeps up to a fixed number of instances in an array used as a stack, with no locking: release
 * pushes and acquire pops the most recently released one.
 */
package app.cache

open class ObjectPool<T> constructor(maxPoolSize: Int) {
    private var size = 0
    private val items : Array<Any?>

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }

        items = arrayOfNulls(maxPoolSize)
    }

    open fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance: T = items[lastPooledIndex] as T
            items[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }

    open fun release(instance: T): Boolean {
        // Identity, not equals, decides duplicates; releasing an already pooled instance throws,
        // while a full pool returns false and keeps nothing.
        check(!contains(instance)) { "Already in the pool!" }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }
}
