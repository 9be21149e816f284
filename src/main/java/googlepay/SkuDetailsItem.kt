/*
 * Adapts either billing-library details type to SkuItem. Each getter prefers productDetails and
 * falls back to skuDetails field by field, ending at an empty or zero value.
 */
package googlepay

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.lanlatix.alrivio.wallet.data.PayType
import paymodel.SkuItem

/**
 * Google Play's details of a product: [productDetails] where the store supports them, else the
 * older [skuDetails].
 */
class SkuDetailsItem(
    val productDetails: ProductDetails? = null,
    val skuDetails: SkuDetails? = null
) : SkuItem {
    override val skuId: String
        get() = productDetails?.productId ?: skuDetails?.sku.orEmpty()
    /**
     * The fallback also applies when productDetails exists but has no one-time offer. In that case
     * the currency comes from skuDetails, or is "" if skuDetails is null.
     */
    override val currency: String
        get() = productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: skuDetails?.priceCurrencyCode.orEmpty()
    /**
     * The price is in micros: 1,990,000 means 1.99 in the currency. It is 0 when neither source
     * gives a price.
     */
    override val priceMicros: Long
        get() = productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: skuDetails?.priceAmountMicros ?: 0
    /**
     * Always Google, whichever details object is set.
     */
    override val type: PayType
        get() = PayType.Google
}
