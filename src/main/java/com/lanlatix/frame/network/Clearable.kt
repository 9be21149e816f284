/*
 * Declares a single clear() operation that implementers provide.
 */
package com.lanlatix.frame.network

interface Clearable {
    fun clear()
}
