/*
 * Forwards both purchase reports unchanged to AttributionModule. StandardStatDispatcher calls
 * these from its handler, after Firebase and Facebook, and only when stats are enabled.
 */
package com.lanlatix.alrivio.stat.standard

import app.wallet2.ProductInfo
import app.wallet2.ReportOrderInfo
import com.lanlatix.alrivio.module.attribution.AttributionModule

object AttributionStatEvent {

    /**
     * 上报购买事件A
     */
    fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {
        AttributionModule.reportPurchase(productInfo, orderId, thirdPartyOrderId)
    }

    /**
     * 上报购买事件B
     */
    fun reportOrder(orderInfo: ReportOrderInfo) {
        AttributionModule.reportOrder(orderInfo)
    }
}
