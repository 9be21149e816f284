/*
 * Binds one message's uri, data and msg so it can be passed to each MessageListener; the
 * listener's Boolean result is dropped.
 */
package com.lanlatix.frame.network

internal class NetworkServiceDispatchNotifyClosure(
    private val uri: String,
    private val data: String,
    private val msg: String
) : (MessageListener) -> Unit {
    override fun invoke(listener: MessageListener) {
        listener.onMessage(uri, data, msg)
    }
}
