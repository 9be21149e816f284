/*
 * Subclass of the sealed type d that holds only a Throwable.
 */
package androidx.datastore.core

internal class b_2<T> constructor(internal val a: Throwable) :
    d<T>()
