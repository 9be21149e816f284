/*
 * Holds a data value with its recorded hash; a() throws IllegalStateException if the current hash
 * differs, with null hashing to 0.
 */
package androidx.datastore.core

internal class a_2<T>(internal val a: T, internal val b: Int) : d<T>() {
    fun a() {
        check(a?.hashCode() ?: 0 == b) {
            ("Data in DataStore was mutated but DataStore is only compatible " +
                "with Immutable types.")
        }
    }

    fun b(): T{
        return a;
    }
}
