package app.cache

/**
 * Supplies a value on demand, letting callers defer creating or looking up it.
 */
fun interface Provider2<T> {
    /** Returns the provided object.  */
    fun get(): T
}
