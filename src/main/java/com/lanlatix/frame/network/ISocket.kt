/*
 * Contract for a socket connection that also sends requests. Callers connect and close it, and
 * register listeners for raw messages, connection-state changes and typed protocol notifications.
 */
package com.lanlatix.frame.network

interface ISocket : RequestSender {

    enum class ConnectState {
        DISCONNECTING,

        DISCONNECT,

        CONNECTING,

        CONNECTED,
    }

    /**
     * Each close code carries an integer value, and only NORMAL (1000) is defined.
     */
    enum class CloseCode(val code: Int) {
        NORMAL(1000)
    }

    enum class ConnectStateReason(val reason: Int) {
        INITIATIVE(0),

        ERROR_RECONNECT(1),

        CLOSING(2),

        CLOSE(3)
    }

    fun connect()

    fun addMessageListener(listener: MessageListener)

    fun removeMessageListener(listener: MessageListener)

    fun close(closeCode: CloseCode)

    fun addStateListener(listener: StateListener)

    fun removeStateListener(listener: StateListener)

    fun <T> getService(clz: Class<T>): T?

    fun <T> registerNotify(notify: ProtocolNotify<T>)

    fun <T> unregisterNotify(notify: ProtocolNotify<T>)
}
