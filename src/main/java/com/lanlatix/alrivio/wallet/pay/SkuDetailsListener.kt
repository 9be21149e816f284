/*
 * Delivers the billing client's SKU-details callback to a suspended coroutine as a Resource of
 * SkuItem values. On OK each SkuDetails is wrapped in a SkuDetailsItem; other codes become a
 * SkuQueryError Failure through GoogleBilling's mapper.
 */
package com.lanlatix.alrivio.wallet.pay

import paymodel.SkuItem
import com.lanlatix.alrivio.wallet.data.SkuQueryError
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import googlepay.SkuDetailsItem
import kotlinx.coroutines.CancellableContinuation
import app.settings.Result2 as Resource
import kotlin.coroutines.resume

internal class SkuDetailsListener(
    private val continuation: CancellableContinuation<Resource<List<SkuItem>>>,
    private val billing: GoogleBilling
) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(billingResult: BillingResult, list: MutableList<SkuDetails>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The list may be null even on OK, so null yields an empty Success rather than a
            // failure.
            val result = list?.map { SkuDetailsItem(skuDetails = it) } ?: emptyList()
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
