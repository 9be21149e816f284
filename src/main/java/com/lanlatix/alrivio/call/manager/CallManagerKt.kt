/*
 * Holds one shared CallManager, built lazily on the first getCallManager call and returned
 * unchanged afterwards.
 */
package com.lanlatix.alrivio.call.manager

private val callManagerInstance by lazy {
    CallManager()
}

fun getCallManager(): CallManager {
    return callManagerInstance
}
