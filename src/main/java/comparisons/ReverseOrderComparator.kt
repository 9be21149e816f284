/*
 * Singleton comparator calling b.compareTo(a); reversed() returns NaturalOrderComparator, so the
 * two mirror each other.
 */
package comparisons

import java.util.Comparator

object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
