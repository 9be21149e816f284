package qv

/**
 * Receives an item's bounds and its position tag.
 */
fun interface LocationCallback<A, B, C, D, E, R> {
    fun invoke(left: A, top: B, right: C, bottom: D, tag: E): R
}
