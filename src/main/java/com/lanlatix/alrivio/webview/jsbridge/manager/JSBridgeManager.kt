/*
 * Answers URL checks by asking a WhiteListChecker, and shares one instance built lazily from a
 * registered factory.
 */
package com.lanlatix.alrivio.webview.jsbridge.manager

import whitelist.WhiteListChecker

class JSBridgeManager(private val config: WhiteListChecker): UrlPolicy {

    override fun isAllowed(url: String) = config.isWhiteUrl(url)

    /**
     * Uses the host white list, a different check from isAllowed.
     */
    override fun isBlocked(url: String) = !config.isWhiteHost(url)

    fun updateHosts(hosts: List<String>) = config.addWhiteHosts(hosts)

    companion object {

        var factory: (() -> JSBridgeManager)? = null

        // The factory must be registered before the first access
        private val instance: Lazy<JSBridgeManager> = lazy { factory!!.invoke() }

        // The first call builds the instance and later calls reuse it, so changing factory
        // afterwards has no effect.
        fun getInstance(): UrlPolicy = instance.value
    }
}
