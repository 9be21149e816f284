package app.cache

/**
 * Supplies a value on demand, letting callers defer creating or looking up it.
 */
interface Provider2<T> {
    /** Returns the provided object.  */
    fun get(): T
}
