/*
 * Returns a newly constructed NetworkManager each time it is invoked, as a no-argument factory.
 */
package com.lanlatix.alrivio

import com.lanlatix.alrivio.network.NetworkManager

internal object AppNetworkManagerClosure2 : (() -> NetworkManager) {
    override fun invoke(): NetworkManager = NetworkManager()
}
