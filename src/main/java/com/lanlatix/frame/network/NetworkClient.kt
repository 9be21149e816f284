package com.lanlatix.frame.network

/**
 * One facade joining HTTP, addressing, socket and lifecycle control.
 */
interface NetworkClient : HttpClient, ServerAddressProvider, ISocket, Releasable, Suspendable, Clearable
