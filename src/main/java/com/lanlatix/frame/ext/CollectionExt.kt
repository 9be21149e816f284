package com.lanlatix.frame.ext

/**
 * List helpers that never throw on out-of-range positions.
 */
object CollectionExt {
    /**
     * The items from [from] up to [to], both clamped to the list, e.g. the first three of a longer
     * list or all of a shorter one.
     */
    fun <T> safeSubList(list: List<T>, from: Int, to: Int): List<T> {
        val end = to.coerceIn(0, list.size)
        val start = from.coerceIn(0, end)
        return list.subList(start, end)
    }
}
