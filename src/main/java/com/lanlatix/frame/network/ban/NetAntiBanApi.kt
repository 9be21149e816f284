/*
 * Contract for a source of block lists, header and extra maps, listener registration, cache
 * clearing and config fetching.
 */
package com.lanlatix.frame.network.ban

import dns.DnsListener

interface NetAntiBanApi {

    fun addListener(listener: DnsListener)

    /**
     * 被屏蔽的ip
     */
    fun getBlockedIps(): List<String>

    /**
     * 被屏蔽的域名
     */
    fun getBlockedHosts(): List<String>

    fun getExtras(): Map<String, String>?

    fun getHeaders(): Map<String, String>

    fun clear()

    fun fetchConfig(force: Boolean = true)
}
