/*
 * Each tick stores the total byte count from NetworkTraffic in bytes for the network data source.
 */
package com.lanlatix.frame.debug.datasource

import network.NetworkTraffic

class NetworkDataManager : PeriodicDataManager() {
    var bytes = 0L
        private set
    override fun sample() {
        bytes = NetworkTraffic.getTotalBytes()
    }
}

val networkDataManager by lazy { NetworkDataManager() }
