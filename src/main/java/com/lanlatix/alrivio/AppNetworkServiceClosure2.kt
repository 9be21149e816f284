/*
 * Creates a NetworkClient through NetworkService.create, handing it a freshly built NetworkConfig
 * on each invocation.
 */
package com.lanlatix.alrivio

import com.lanlatix.frame.network.NetworkClient
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.alrivio.network.NetworkConfig

internal object AppNetworkServiceClosure2 : (() -> NetworkClient) {
    override fun invoke(): NetworkClient = NetworkService.create(NetworkConfig())
}
