/*
 * Notified with the new connection state and the reason for the change.
 */
package com.lanlatix.frame.network

interface StateListener {
    fun onConnectStateChanged(state: ISocket.ConnectState, reason: ISocket.ConnectStateReason)
}
