/*
 * Builds a Firebase PURCHASE event with one item, a currency, a value and a transaction id, then
 * hands it to FirebaseReporter. The source is either a product plus an order id or an order
 * record. Both methods produce the same bundle shape, so downstream reports see a single event
 * type.
 */
package com.lanlatix.alrivio.stat.standard

import android.os.Bundle
import app.wallet2.ProductInfo
import app.wallet2.ReportOrderInfo
import com.lanlatix.frame.statistics.FirebaseReporter
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseStatEvent {

    /**
     * 上报购买事件A
     */
    fun logPurchase(productInfo: ProductInfo, orderId: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productInfo.skuId)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "gold coin " + productInfo.coin)
        // The item bundle is nested as a one-element array under "items", next to the top-level
        // purchase fields.
        val list = Bundle().apply {
            putParcelableArray("items", arrayOf(bundle))
        }
        list.putString(FirebaseAnalytics.Param.CURRENCY, productInfo.priceCurrencyCode)
        // Converts cents to major units, e.g. 250 becomes 2.5.
        list.putDouble(FirebaseAnalytics.Param.VALUE, productInfo.priceAmountCents.toDouble()/100)
        list.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderId)
        FirebaseReporter.report(FirebaseAnalytics.Event.PURCHASE, list)
    }

    /**
     * 上报购买事件B
     */
    fun logOrder(orderInfo: ReportOrderInfo) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, orderInfo.productId.toString())
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "gold coin " + orderInfo.goldCoins)
        val list = Bundle().apply {
            putParcelableArray("items", arrayOf(bundle))
        }
        list.putString(FirebaseAnalytics.Param.CURRENCY, orderInfo.currency)
        // The amount is parsed from text, and anything unparsable reports a value of 0.0 instead
        // of failing.
        list.putDouble(FirebaseAnalytics.Param.VALUE, orderInfo.amount.toDoubleOrNull() ?: 0.0)
        list.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderInfo.orderId)
        FirebaseReporter.report(FirebaseAnalytics.Event.PURCHASE, list)
    }
}
