/*
 * Exposes the "attribution" feature as a singleton that implements IAttributionService itself and
 * passes each call on to the service held by BaseDynamicModule. createService supplies the inert
 * implementation used as the fallback. Reporting, lifecycle, id lookup and listener calls all take
 * the same path: caller, then this object, then service. No state is kept here.
 */
package com.lanlatix.alrivio.module.attribution

import app.callback.StatusCallback
import com.lanlatix.frame.base2.BaseDynamicModule
import app.wallet2.ProductInfo
import app.wallet2.ReportOrderInfo

object AttributionModule : BaseDynamicModule<IAttributionService>(IAttributionService::class), IAttributionService {

    override val featureName: String
        get() = "attribution"

    /**
     * Returns an anonymous implementation in which every method body is empty, isEnabled returns
     * false, fetchAttributionId returns an empty string and service is null. Anything reported
     * through it is dropped.
     */
    override fun createService(): IAttributionService {
        return object : IAttributionService {
            override suspend fun fetchAttributionId(): String = ""
            override fun addListener(listener: StatusCallback) {}
            override fun initialize() {}
            override val service: IAttributionService?
                get() = null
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
     * Each override forwards to service, so callers always get either the real service or the
     * no-op fallback.
     */
    override fun isEnabled(): Boolean = service.isEnabled()

    override fun reportToken(token: String) {
        service.reportToken(token)
    }

    override fun reportOrder(orderInfo: ReportOrderInfo) {
        service.reportOrder(orderInfo)
    }

    override fun flush() {
        service.flush()
    }

    override fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {
        service.reportPurchase(productInfo, orderId, thirdPartyOrderId)
    }

    override fun start() {
        service.start()
    }

    override fun refresh() {
        service.refresh()
    }

    override fun initialize() {
        service.initialize()
    }

    override fun release() {
        service.release()
    }

    /**
     * Suspends only as long as the current service does. The fallback returns its empty string
     * without suspending.
     */
    override suspend fun fetchAttributionId(): String {
        return service.fetchAttributionId()
    }

    override fun reportEvent(name: String, map: Map<String, Any?>?) {
        service.reportEvent(name, map)
    }

    /**
     * With the fallback, both addListener and removeListener are empty. A listener registered
     * while the fallback is in place is not kept anywhere.
     */
    override fun addListener(listener: StatusCallback) {
        service.addListener(listener)
    }

    override fun removeListener(listener: StatusCallback) {
        service.removeListener(listener)
    }
}
