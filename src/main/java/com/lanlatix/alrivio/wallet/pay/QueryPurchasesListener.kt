/*
 * Delivers the billing client's purchase-query callback to a suspended coroutine as a Resource of
 * PurchaseQueryResult. On an OK response each Purchase is wrapped in a GooglePurchase and the list
 * is tagged with the Google pay channel; an empty list still gives Success with no purchases. Any
 * other code becomes a Failure whose ErrorInfo code comes from GoogleBilling's mapper.
 */
package com.lanlatix.alrivio.wallet.pay

import paymodel.PurchaseQueryResult
import com.lanlatix.alrivio.wallet.data.PayChannel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import googlepay.GooglePurchase
import kotlinx.coroutines.CancellableContinuation
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import kotlin.coroutines.resume

internal class QueryPurchasesListener(
    private val continuation: CancellableContinuation<Resource<PurchaseQueryResult>>,
    private val billing: GoogleBilling
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val result = PurchaseQueryResult(PayChannel.Google, purchasesList.map { GooglePurchase(it) })
            // Resume only while the coroutine is still waiting.
            if (continuation.isActive) {
                continuation.resume(Resource.Success(result))
            }
        } else {
            if (continuation.isActive) {
                continuation.resume(Resource.Failure(ErrorInfo(code = billing.mapBillingResponseCode(billingResult.responseCode))))
            }
        }
    }
}
