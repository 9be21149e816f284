package com.lanlatix.frame.network

/**
 * One facade joining HTTP, addressing, socket and lifecycle control.
 */
interface NetworkClient : HttpClient, ServerAddressProvider, ISocket, Suspendable, Clearable {
    /**
     * Starts the periodic refresh of the host config.
     */
    fun start()

    /**
     * An upload that went past this client (OSS) succeeded.
     */
    fun reportSuccess()

    /**
     * An upload that went past this client (OSS) failed.
     */
    fun reportError()
}
