package com.lanlatix.alrivio.module.attribution

import app.callback.StatusCallback
import com.lanlatix.frame.base2.BaseDynamicModule
import app.wallet2.ProductInfo
import app.wallet2.ReportOrderInfo

object AttributionModule : BaseDynamicModule<IAttributionService>(IAttributionService::class), IAttributionService {

    override fun getFeatureName(): String = "attribution"

    /**
     * Fallback used when no real implementation is available: every call is a no-op, isEnabled is
     * false and fetchAttributionId returns an empty string, so callers must treat "" as no id.
     */
    override fun createService(): IAttributionService {
        return object : IAttributionService {
            override suspend fun fetchAttributionId(): String = ""
            override fun addListener(listener: StatusCallback) {}
            override fun initialize() {}
            /**
             * Returning null marks this object as the fallback rather than a provider of a further
             * service.
             */
            override fun getService(): IAttributionService? = null
            override fun removeListener(listener: StatusCallback) {}
            override fun isEnabled(): Boolean = false
            override fun reportToken(token: String) {}
            override fun flush() {}
            override fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {}
            override fun reportOrder(orderInfo: ReportOrderInfo) {}
            override fun reportEvent(name: String, map: Map<String, Any?>?) {}
            override fun refresh() {}
            override fun release() {}
            override fun start() {}
        }
    }

    /**
     * Each override forwards to getService(), so callers always get either the real service or the
     * no-op fallback.
     */
    override fun isEnabled(): Boolean = getService().isEnabled()

    override fun reportToken(token: String) {
        getService().reportToken(token)
    }

    override fun reportOrder(orderInfo: ReportOrderInfo) {
        getService().reportOrder(orderInfo)
    }

    override fun flush() {
        getService().flush()
    }

    override fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {
        getService().reportPurchase(productInfo, orderId, thirdPartyOrderId)
    }

    override fun start() {
        getService().start()
    }

    override fun refresh() {
        getService().refresh()
    }

    override fun initialize() {
        getService().initialize()
    }

    override fun release() {
        getService().release()
    }

    /**
     * Suspends for as long as the resolved service takes; the fallback returns "" at once.
     */
    override suspend fun fetchAttributionId(): String {
        return getService().fetchAttributionId()
    }

    override fun reportEvent(name: String, map: Map<String, Any?>?) {
        getService().reportEvent(name, map)
    }

    override fun addListener(listener: StatusCallback) {
        getService().addListener(listener)
    }

    override fun removeListener(listener: StatusCallback) {
        getService().removeListener(listener)
    }
}
