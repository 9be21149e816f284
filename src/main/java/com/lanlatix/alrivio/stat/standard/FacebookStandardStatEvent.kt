/*
 * Sends app events to Facebook through one shared AppEventsLogger: a retention marker, purchases
 * built from either a product or an order record, and completed registrations. Callers reach it
 * through StandardStatDispatcher, which posts each call to its handler. The purchase methods catch
 * every exception, so a bad amount or currency never escapes.
 */
package com.lanlatix.alrivio.stat.standard

import android.os.Bundle
import app.wallet2.ProductInfo
import app.wallet2.ReportOrderInfo
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

// facebook 上报

object FacebookStandardStatEvent {
    /**
     * Built on first access with the application context and reused by every method after that.
     */
    val logger by lazy { AppEventsLogger.newLogger(AppUtil.getContext()) }

    /**
     * 留存
     */
    fun logRetention() {
        logger.logEvent("fb_mobile_d2_retention")
        // This bundle carries the uid for the wishlist event.
        val params = Bundle().apply {
            putString("fb_content_type", "uid")
            putString("fb_content_id", ProfileModule.getLoginUid().toString())
        }
        logger.logEvent("fb_mobile_add_to_wishlist", params)
    }

    fun logPurchase(productInfo: ProductInfo) {
        try {
            // An unknown or missing currency code makes Currency.getInstance throw, and the catch
            // drops the purchase without logging it.
            val currency = productInfo.priceCurrencyCode ?: ""
            // Converts cents to major units, e.g. 1999 becomes 19.99.
            val price = productInfo.priceAmountCents.toDouble() / 100
            logger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance(currency))
        } catch (_: Exception) {
            // ignore
        }
    }

    fun logOrder(orderInfo: ReportOrderInfo) {
        try {
            val currency = orderInfo.currency
            // The amount arrives as text: "4.99" logs 4.99, and an unparsable value logs 0.0.
            val price = orderInfo.amount.toDoubleOrNull() ?: 0.0
            logger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance(currency))
        } catch (_: Exception) {
            // ignore
        }
    }

    /**
     * 登录注册
     */
    fun logRegistration(type: String) {
        val bundle = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, type)
        }
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, bundle)
    }
}
