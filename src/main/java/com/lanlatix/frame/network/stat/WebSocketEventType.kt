/*
 * Assigns each WebSocket event type a fixed integer code from 1 to 5.
 */
package com.lanlatix.frame.network.stat

enum class WebSocketEventType(val type: Int) {
    SOCKET_ERROR(1),
    CONNECT(2),
    URI_TIMEOUT(3),
    CONNECT_FAILED(4),
    RTT(5)
}
