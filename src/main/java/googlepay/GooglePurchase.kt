/*
 * Gives a read-only view of a billing-library Purchase. Every property reads the wrapped purchase
 * at the moment it is accessed, so nothing is cached here.
 */
package googlepay

import com.android.billingclient.api.Purchase

/**
 * A Google Play purchase as the pay manager reads it.
 */
class GooglePurchase(private val purchase: Purchase) {
    val orderId: String?
        get() = purchase.orderId
    /**
     * Only the first product of the purchase is used. An empty product list gives "" rather than
     * null.
     */
    val productId: String
        get() = purchase.products.firstOrNull().orEmpty()
    val purchaseToken: String
        get() = purchase.purchaseToken
    val signature: String
        get() = purchase.signature
    val packageName: String
        get() = purchase.packageName
    val originalJson: String
        get() = purchase.originalJson
    val isAcknowledged: Boolean
        get() = purchase.isAcknowledged
    /**
     * Exactly one of isPurchased and isPending can be true. A state that is neither, such as
     * UNSPECIFIED_STATE, leaves both false.
     */
    val isPurchased: Boolean
        get() = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
    val isPending: Boolean
        get() = purchase.purchaseState == Purchase.PurchaseState.PENDING
}
