/*
 * Callbacks invoked when a socket opens and when it closes.
 */
package com.lanlatix.frame.network

interface SocketLifecycle {
    fun onOpen()
    fun onClose()
}
