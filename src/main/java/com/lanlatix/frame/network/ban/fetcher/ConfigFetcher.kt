package com.lanlatix.frame.network.ban.fetcher

import fensaro.model.NetAntiBanConfig

interface ConfigFetcher {
    /**
     * Returns null when no config could be obtained; callers move on to the next source.
     */
    suspend fun fetch(): NetAntiBanConfig?
}
