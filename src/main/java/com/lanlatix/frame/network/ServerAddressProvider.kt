/*
 * Exposes the current host and turns a uri into a URL string.
 */
package com.lanlatix.frame.network

interface ServerAddressProvider {
    val host: String
    fun resolveUrl(uri: String): String
}
