/*
 * Declares pause() and resume(), which NetworkClient inherits.
 */
package com.lanlatix.frame.network

interface Suspendable {
    fun pause()
    fun resume()
}
