/*
 * Exposes the web feature, named "webview", as a singleton that passes each call and argument
 * unchanged to service; createService builds an EmptyWebService.
 */
package com.lanlatix.alrivio.module.webview

import com.lanlatix.frame.base2.BaseDynamicModule

object WebModule : BaseDynamicModule<IWebService>(IWebService::class), IWebService {

    override val featureName: String
        get() = "webview"

    override fun createService(): IWebService {
        return EmptyWebService()
    }

    /**
     * Suspends for as long as the service's getServerTimeMillis does; EmptyWebService returns 0 at
     * once.
     */
    override suspend fun getServerTimeMillis(): Long {
        return service.getServerTimeMillis()
    }

    override fun isWebEnabled(): Boolean {
        return service.isWebEnabled()
    }

    override val baseUrl: String
        get() = service.baseUrl

    override fun openUrl(url: String) {
        service.openUrl(url)
    }

    override val whitelist: Set<String>
        get() = service.whitelist

    override fun reset() {
        service.reset()
    }

    override fun preloadUrl(url: String) {
        service.preloadUrl(url)
    }
}
