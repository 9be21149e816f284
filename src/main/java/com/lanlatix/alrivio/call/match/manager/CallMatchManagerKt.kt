/*
 * Builds one CallMatchManager on first use and hands it out as CallMatchManager2.
 */
package com.lanlatix.alrivio.call.match.manager

private val callMatchManager by lazy {
    CallMatchManager()
}

fun getCallMatchManager(): CallMatchManager2 {
    return callMatchManager
}
