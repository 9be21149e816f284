package androidx.datastore.core

/**
 * Sealed base that a_2, b_2, c_2 and e_2 each extend.
 */
internal sealed class d<T>
