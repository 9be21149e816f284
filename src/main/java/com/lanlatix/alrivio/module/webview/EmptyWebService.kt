/*
 * Answers every web call with inert defaults: zero server time, web disabled, empty base URL and
 * whitelist, a null service, and openUrl, preloadUrl and reset do nothing.
 */
package com.lanlatix.alrivio.module.webview

internal class EmptyWebService : IWebService {

    override suspend fun getServerTimeMillis(): Long {
        return 0
    }

    override fun isWebEnabled(): Boolean {
        return false
    }

    override val baseUrl: String
        get() = ""

    override fun openUrl(url: String) {
    }

    override val service: IWebService?
        get() = null

    override fun reset() {
    }

    override fun preloadUrl(url: String) {
    }

    override val whitelist: Set<String>
        get() = emptySet()
}
