package com.lanlatix.alrivio.call.manager

/**
 * Built on first access; lazy's default synchronized mode creates exactly one instance.
 */
private val callManager by lazy {
    CallManager()
}

fun getCallManager(): CallManager2 {
    return callManager
}
