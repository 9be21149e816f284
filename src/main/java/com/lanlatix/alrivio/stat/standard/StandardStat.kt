/*
 * Reports the Firebase standard purchase event for a verified recharge. The category, trade id and
 * order id go into the bundle under Firebase's parameter names. Nothing is sent while statistics
 * are disabled in DebugConfig.
 */
package com.lanlatix.alrivio.stat.standard

import android.os.Bundle
import app.settings.DebugConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanlatix.frame.statistics.FirebaseReporter

/**
 * Standard events of the recharge that the pay manager verified.
 */
object StandardStat {

    fun reportPurchase(category: String?, tradeId: String?, orderId: String?) {
        // Statistics are off, so the purchase is not reported at all.
        if (!DebugConfig.isStatEnabled()) return
        val bundle = Bundle()
        // Null arguments are still stored in the bundle, as null values.
        bundle.putString("item_category", category)
        bundle.putString("transaction_id", tradeId)
        bundle.putString("external_order_id", orderId)
        FirebaseReporter.report(FirebaseAnalytics.Event.PURCHASE, bundle)
    }
}
