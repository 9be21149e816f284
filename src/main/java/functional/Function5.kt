/*
 * Five-argument function type with a single invoke; parameters are in, and the result is out.
 */
package functional

interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : Function<R> {
    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
