package app.cache

/**
 * Generic test over non-null values, used to select objects by a condition.
 */
interface Predicate<T : Any> {
    /**
     * Returns true if the specified object does satisfy this predicate and false otherwise.
     */
    fun apply(input: T): Boolean
}
