/*
 * Declares the attribution contract: reporting of tokens, purchases, orders and named events;
 * lifecycle calls; an enabled check; a suspending attribution-id lookup; and StatusCallback
 * listener management. It extends ServiceProvider typed to itself.
 */
package com.lanlatix.alrivio.module.attribution

import app.callback.StatusCallback
import com.lanlatix.frame.base2.ServiceProvider
import app.wallet2.ProductInfo
import app.wallet2.ReportOrderInfo

interface IAttributionService : ServiceProvider<IAttributionService> {
    fun reportToken(token: String)

    fun start()

    fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String)

    fun isEnabled(): Boolean

    fun reportOrder(orderInfo: ReportOrderInfo)

    fun initialize()

    /**
     * map is nullable, so an event may be reported without any properties.
     */
    fun reportEvent(name: String, map: Map<String, Any?>?)

    fun flush()

    fun release()

    fun refresh()

    suspend fun fetchAttributionId(): String

    fun removeListener(listener: StatusCallback)

    fun addListener(listener: StatusCallback)
}
