/*
 * Wraps one store's billing behind suspend calls. Most answers come in a Resource, but
 * launchPaymentFlow returns its PaymentResult directly.
 */
package com.lanlatix.alrivio.wallet.pay

import android.app.Activity
import android.content.Intent
import googlepay.PaymentResult
import paymodel.PurchaseQueryResult
import paymodel.SkuItem
import app.settings.Result2 as Resource

/**
 * A store's billing: connect, query products and purchases, buy and consume.
 */
internal interface IPayment {
    suspend fun setup(): Resource<Any?>

    suspend fun querySkuDetails(skuIdList: List<String>): Resource<List<SkuItem>>

    suspend fun launchPaymentFlow(activity: Activity, skuItem: SkuItem): PaymentResult

    suspend fun consume(token: String): Resource<Any?>

    suspend fun queryPurchases(): Resource<PurchaseQueryResult>

    /**
     * The default body does nothing, so a store that gets no activity results need not override
     * it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
