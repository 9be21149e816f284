/*
 * Binds one connection state and reason so the same change can be delivered to each StateListener
 * it is applied to.
 */
package com.lanlatix.frame.network

internal class NetworkServiceChangeConnectStateClosure(
    private val connectState: ISocket.ConnectState,
    private val reason: ISocket.ConnectStateReason
) : (StateListener) -> Unit {
    override fun invoke(listener: StateListener) {
        listener.onConnectStateChanged(connectState, reason)
    }
}
