/*
 * Reports in-app purchases to PurchaseEventSender, but only when the Google Play Billing Purchase
 * class can be found. startPurchaseTracking chooses one of two BillingClientWrapper query methods,
 * depending on whether the sender's primary channel is available. Both callbacks lead to
 * flushPendingPurchases, which sends the wrapper's pending purchases and subscriptions. Every
 * entry point returns early while CrashShield reports the object as shielded, and passes any
 * throwable to CrashShield.reportCrash.
 */
package app.billing.tracking

import android.content.Context
import androidx.annotation.RestrictTo
import app.crash.CrashShield

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object InAppPurchaseTracker {

    @JvmStatic
    fun startPurchaseTracking(context: Context) {
        if (CrashShield.isShielded(this::class.java)) return
        try {
            // 仅在存在 Google Play Billing 库时查询内购记录
            if (ClassLookup.findClass("com.android.billingclient.api.Purchase") == null) return

            val wrapper = BillingClientWrapper.getInstance(context) ?: return
            // Nothing is queried unless the wrapper's enabled flag is set, and a null wrapper also
            // ends the call.
            if (BillingClientWrapper.enabledFlag().get()) {
                if (!PurchaseEventSender.isPrimaryChannelAvailable()) {
                    wrapper.queryPurchasesFallback(
                        "inapp",
                    ) { reportPurchasesFallback() }
                } else {
                    wrapper.queryPurchasesWithCallback(
                        "inapp",
                    ) { reportPurchasesPrimary() }
                }
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, this::class.java)
        }
    }

    @JvmStatic
    fun reportPurchasesPrimary() {
        if (CrashShield.isShielded(this::class.java)) return
        try {
            flushPendingPurchases()
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, this::class.java)
        }
    }

    @JvmStatic
    fun reportPurchasesFallback() {
        if (CrashShield.isShielded(this::class.java)) return
        try {
            flushPendingPurchases()
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, this::class.java)
        }
    }

    fun flushPendingPurchases() {
        if (CrashShield.isShielded(this)) return
        try {
            PurchaseEventSender.reportPurchases(
                BillingClientWrapper.pendingPurchases(),
                BillingClientWrapper.pendingSubscriptions(),
            )
            // Only the purchase list is emptied after sending, so pending subscriptions stay in
            // place.
            BillingClientWrapper.pendingPurchases().clear()
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, this)
        }
    }
}
