package comparisons

import java.util.Comparator

/**
 * Compares two nullable [Comparable] values; null is considered less than any other value.
 */
public fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
    // Checking identity first makes two nulls, or the same instance, equal without calling
    // compareTo.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    // Unchecked cast: if a and b are not mutually comparable, compareTo can throw
    // ClassCastException.
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * Compares two values using the functions returned from [selectors] function to produce [Comparable]
 * instances for the values and compares them.
 *
 * null value is considered less than any other value.
 */
public fun <T> compareValuesBy(a: T, b: T, vararg selectors: (T) -> Comparable<*>?): Int {
    // Passing no selectors throws IllegalArgumentException.
    require(selectors.size > 0)
    return compareValuesByImpl(a, b, selectors)
}

private fun <T> compareValuesByImpl(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    // Selectors run in order, and the first non-zero result returns before later selectors are
    // called.
    for (fn in selectors) {
        val v1 = fn(a)
        val v2 = fn(b)
        val diff = compareValues(v1, v2)
        if (diff != 0) return diff
    }
    return 0
}

/**
 * Returns a comparator that compares [Comparable] objects in natural order.
 *
 * @see Comparable
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
