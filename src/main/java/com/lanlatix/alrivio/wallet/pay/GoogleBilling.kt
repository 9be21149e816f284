/*
 * Wraps the Play Billing client for in-app products behind the IPayment interface, turning its
 * callback APIs into suspend functions. Purchase updates from the client's listener are pushed
 * into a shared unbounded channel, and launchPaymentFlow waits on that channel after it starts the
 * billing screen. Queries, consumption and setup instead suspend on a cancellable continuation
 * that a listener object or an inline callback resumes. Payment and product queries first ask
 * whether product details are supported, then use either the product-details API or the older
 * SKU-details API. Play response codes are translated into app codes through one shared mapping.
 */
package com.lanlatix.alrivio.wallet.pay

import android.app.Activity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.wallet.data.PayChannel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import googlepay.GooglePurchase
import googlepay.PaymentResult
import googlepay.SkuDetailsItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import paymodel.PurchaseQueryResult
import paymodel.SkuItem
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import kotlin.coroutines.resume

/**
 * Google 支付
 */
internal class GoogleBilling : IPayment {

    /**
     * Unbounded, so trySend from the billing listener never has to wait; every purchase update the
     * listener sees is queued here until a payment flow receives it.
     */
    val results = Channel<PaymentResult>(Channel.UNLIMITED)

    /**
     * Built once per instance from the application context, with pending purchases enabled; the
     * listener below feeds the results channel.
     */
    internal val billingClient = BillingClient.newBuilder(AppUtil.appContext)
        .enablePendingPurchases()
        .setListener { billingResult, purchases ->
            val listResult = PurchaseQueryResult(PayChannel.Google, purchases.orEmpty().map { GooglePurchase(it) })
            // A null purchase list becomes an empty one, and the code is translated, so
            // USER_CANCELED arrives as 1007.
            val resultCode = mapBillingResponseCode(billingResult.responseCode)
            val result = PaymentResult(resultCode, listResult)
            results.trySend(result)
        }.build()

    /**
     * Starts the purchase screen and suspends until the listener queues a result, taking the
     * oldest queued one.
     */
    override suspend fun launchPaymentFlow(
        activity: Activity,
        skuItem: SkuItem,
    ): PaymentResult {
        // The branch depends only on feature support: when product details are supported but
        // productDetails is null, skuDetails is not tried and the fallback result is returned.
        if (isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)) {
            (skuItem as? SkuDetailsItem)?.productDetails?.let { productDetails ->
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
                // The immediate result of launchBillingFlow is not checked; the outcome comes only
                // through the listener and the channel.
                billingClient.launchBillingFlow(activity, billingFlowParams)
                return results.receive()
            }
        } else {
            (skuItem as? SkuDetailsItem)?.skuDetails?.let { skuDetails ->
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build()
                billingClient.launchBillingFlow(activity, billingFlowParams)
                return results.receive()
            }
        }
        // Reached when skuItem is not a SkuDetailsItem or the details for the chosen branch are
        // null; no billing flow is launched in that case.
        return PaymentResult(1003, null)
    }

    override suspend fun queryPurchases(): Resource<PurchaseQueryResult> = withContext(Dispatcher.default()) {
        // Only in-app purchases are queried; the coroutine stays suspended until
        // QueryPurchasesListener, given the continuation and this instance, resumes it.
        suspendCancellableCoroutine<Resource<PurchaseQueryResult>> { continuation ->
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                QueryPurchasesListener(continuation, this@GoogleBilling)
            )
        }
    }

    override suspend fun querySkuDetails(skuIdList: List<String>): Resource<List<SkuItem>> = withContext(Dispatcher.default()) {
        // Checked before suspendCancellableCoroutine because isFeatureSupported is a suspend
        // function and the continuation block is not.
        val usePDClient = isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        suspendCancellableCoroutine {
            if (usePDClient) {
                // Each id becomes one in-app product entry, so the product list follows the order
                // of skuIdList.
                val p = skuIdList.map { productId ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                }
                val params = QueryProductDetailsParams.newBuilder().setProductList(p).build()
                billingClient.queryProductDetailsAsync(params, ProductDetailsListener(it, this@GoogleBilling))
            } else {
                val p = SkuDetailsParams.newBuilder()
                    .setSkusList(skuIdList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build()
                // On the older path the whole id list goes into a single SkuDetailsParams request
                // handled by SkuDetailsListener.
                billingClient.querySkuDetailsAsync(p, SkuDetailsListener(it, this@GoogleBilling))
            }
        }
    }

    override suspend fun consume(token: String): Resource<Any?> = withContext(Dispatcher.default()) {
        suspendCancellableCoroutine<Resource<Any?>> {
            val p = ConsumeParams.newBuilder().setPurchaseToken(token).build()
            // Only the response code is used; the token passed back to the callback is ignored.
            billingClient.consumeAsync(p) { billingResult, _ ->
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // The isActive check skips resuming once the caller is no longer active,
                        // for example after cancellation.
                        if (it.isActive) {
                            it.resume(Resource.Success(null))
                        }
                    }
                    else -> {
                        if (it.isActive) {
                            // The failure carries the mapped code, so ITEM_NOT_OWNED is reported
                            // as 1021.
                            it.resume(
                                Resource.Failure(ErrorInfo(code = mapBillingResponseCode(billingResult.responseCode)))
                            )
                        }
                    }
                }
            }
        }
    }

    override suspend fun setup(): Resource<Any?> = withContext(Dispatcher.default()) {
        suspendCancellableCoroutine<Resource<Any?>> {
            // When the client is already connected, the caller resumes at once with a Success
            // wrapping a fresh object; startConnection below is still called in both cases.
            if (billingClient.isReady) {
                if (it.isActive) {
                    it.resume(Resource.Success(Any()))
                }
            }
            // SetupListener receives the continuation and this instance to report the connection
            // outcome.
            billingClient.startConnection(SetupListener(it, this@GoogleBilling))
        }
    }

    internal suspend fun isFeatureSupported(feature: String): Boolean {
        // Runs on the default dispatcher and yields true only for OK, so any other code, such as
        // FEATURE_NOT_SUPPORTED, counts as unsupported.
        return withContext(Dispatcher.default()) {
            val responseCode = billingClient.isFeatureSupported(feature)
            responseCode.responseCode == BillingClient.BillingResponseCode.OK
        }
    }

    // Maps Google Play billing response codes to the app's payment result codes
    internal fun mapBillingResponseCode(responseCode: Int): Int = when (responseCode) {
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> 1002
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> 1014
        // OK maps to 0; codes not listed fall to the else branch and are returned unchanged.
        BillingClient.BillingResponseCode.OK -> 0
        BillingClient.BillingResponseCode.USER_CANCELED -> 1007
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> 1015
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> 1016
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> 1017
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> 1018
        BillingClient.BillingResponseCode.ERROR -> 1019
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> 1020
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> 1021
        else -> responseCode
    }
}
