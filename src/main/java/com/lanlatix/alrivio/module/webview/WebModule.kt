package com.lanlatix.alrivio.module.webview

import com.lanlatix.frame.base2.BaseDynamicModule

object WebModule : BaseDynamicModule<IWebService>(IWebService::class), IWebService {

    /**
     * Feature name that selects the dynamically delivered webview module.
     */
    override fun getFeatureName() = "webview"

    override fun emptyService(): IWebService {
        // Fallback used while the webview feature is unavailable.
        return EmptyWebService()
    }

    override suspend fun getServerTimeMillis(): Long {
        // Suspending forward; with the empty service it returns 0 immediately.
        return getService().getServerTimeMillis()
    }

    override fun isWebEnabled(): Boolean {
        return getService().isWebEnabled()
    }

    override fun getBaseUrl(): String {
        return getService().getBaseUrl()
    }

    override fun openUrl(url: String) {
        getService().openUrl(url)
    }

    override fun getWhitelist(): Set<String> {
        // Empty set when the module is absent, so no URL matches the whitelist.
        return getService().getWhitelist()
    }

    override fun reset() {
        getService().reset()
    }

    override fun preloadUrl(url: String) {
        getService().preloadUrl(url)
    }
}
