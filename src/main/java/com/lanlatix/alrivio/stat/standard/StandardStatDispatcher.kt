/*
 * Single entry point for standard stat events. Each method checks the stat switch, then posts the
 * matching reporter calls to one handler so the logging runs off the caller. Purchases and orders
 * fan out to Firebase, Facebook and attribution in that fixed order within one posted task.
 */
package com.lanlatix.alrivio.stat.standard

import android.os.Handler
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import app.wallet2.ProductInfo
import app.wallet2.ReportOrderInfo
import app.settings.DebugConfig

object StandardStatDispatcher {
    /**
     * Fetched once when the object initializes, and every post goes to this same handler.
     */
    private val handler: Handler = Dispatcher.getHandler()

    fun reportRetention() {
        // The check runs on the caller's thread, so with stats off nothing is posted.
        if (!DebugConfig.isStatEnabled()) return
        Dispatcher.post(handler) {
            FacebookStandardStatEvent.logRetention()
        }
    }

    fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {
        if (!DebugConfig.isStatEnabled()) return
        Dispatcher.post(handler) {
            FirebaseStatEvent.logPurchase(productInfo, orderId)
            FacebookStandardStatEvent.logPurchase(productInfo)
            AttributionStatEvent.reportPurchase(productInfo, orderId, thirdPartyOrderId)
        }
    }

    fun reportOrder(orderInfo: ReportOrderInfo) {
        if (!DebugConfig.isStatEnabled()) return
        Dispatcher.post(handler) {
            FirebaseStatEvent.logOrder(orderInfo)
            FacebookStandardStatEvent.logOrder(orderInfo)
            AttributionStatEvent.reportOrder(orderInfo)
        }
    }

    fun reportRegistration(type: String) {
        if (!DebugConfig.isStatEnabled()) return
        Dispatcher.post(handler) {
            FacebookStandardStatEvent.logRegistration(type)
        }
    }
}
