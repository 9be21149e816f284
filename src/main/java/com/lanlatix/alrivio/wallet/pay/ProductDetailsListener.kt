/*
 * Bridges the billing client's product-details callback into a suspended coroutine awaiting a
 * Resource of SkuItem values. On an OK response each ProductDetails is wrapped in a SkuDetailsItem
 * and the whole list is returned as Success. Any other response code is passed through
 * GoogleBilling's mapper and returned as a Failure holding a SkuQueryError.
 */
package com.lanlatix.alrivio.wallet.pay

import paymodel.SkuItem
import com.lanlatix.alrivio.wallet.data.SkuQueryError
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import googlepay.SkuDetailsItem
import kotlinx.coroutines.CancellableContinuation
import app.settings.Result2 as Resource
import kotlin.coroutines.resume

internal class ProductDetailsListener(
    private val continuation: CancellableContinuation<Resource<List<SkuItem>>>,
    private val billing: GoogleBilling
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetails: MutableList<ProductDetails>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val result = productDetails.map { SkuDetailsItem(productDetails = it) }
            // The isActive check skips resuming a coroutine that is already cancelled or resumed.
            if (continuation.isActive) {
                continuation.resume(Resource.Success(result))
            }
        } else {
            if (continuation.isActive) {
                continuation.resume(Resource.Failure(SkuQueryError(billing.mapBillingResponseCode(billingResult.responseCode))))
            }
        }
    }
}
