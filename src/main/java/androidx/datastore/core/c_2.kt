/*
 * Subclass of d that holds a Throwable, built the same way as b_2.
 */
package androidx.datastore.core

internal class c_2<T> constructor(internal val a: Throwable) :
    d<T>()
