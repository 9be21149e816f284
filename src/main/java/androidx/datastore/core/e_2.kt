/*
 * Single stateless instance of d, typed as d<Any>, that carries no data.
 */
package androidx.datastore.core

internal object e_2 : d<Any>()
