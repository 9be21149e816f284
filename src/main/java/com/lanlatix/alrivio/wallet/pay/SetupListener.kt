/*
 * Turns the billing client's connection callbacks into one result for a suspended coroutine. A
 * successful setup resumes it with Success, while a failed setup or a lost connection resumes it
 * with a Failure holding a PayChannelSetupError. GoogleBilling is used only to map a non-OK
 * response code.
 */
package com.lanlatix.alrivio.wallet.pay

import com.lanlatix.alrivio.wallet.data.PayChannelSetupError
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CancellableContinuation
import app.settings.Result2 as Resource
import kotlin.coroutines.resume

/**
 * 用于监听Google支付客户端构造完成的回调
 */
internal class SetupListener(
    private val continuation: CancellableContinuation<Resource<Any>>,
    private val billing: GoogleBilling
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (continuation.isActive) {
                continuation.resume(Resource.Success(Any()))
            }
        } else {
            if (continuation.isActive) {
                continuation.resume(
                    Resource.Failure(
                        PayChannelSetupError(
                            billing.mapBillingResponseCode(billingResult.responseCode)
                        )
                    )
                )
            }
        }
    }

    /**
     * A disconnect arriving after setup already resumed the coroutine finds it inactive and is
     * ignored, so the continuation is never resumed twice.
     */
    override fun onBillingServiceDisconnected() {
        if (continuation.isActive) {
            continuation.resume(Resource.Failure(PayChannelSetupError(1001)))
        }
    }
}
