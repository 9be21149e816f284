/*
 * Runs recharge for a chosen PayChannel: connectBilling links to the channel's store,
 * getRechargeList gives its packages, and buyProduct pays for one of them.
 */
package com.lanlatix.alrivio.wallet.pay

import android.app.Activity
import android.content.Intent
import com.lanlatix.alrivio.wallet.data.PayChannel
import paymodel.PayItem
import app.settings.Result2 as Resource

/**
 * Recharge through a store: the packages, the purchase and its verification.
 */
interface PayService {
    suspend fun connectBilling(channel: PayChannel): Resource<Any?>

    suspend fun getRechargeList(channel: PayChannel): Resource<List<PayItem>>

    fun restorePurchases()

    /**
     * tradeId may be null when no trade id is passed in.
     */
    suspend fun buyProduct(activity: Activity, payItem: PayItem, tradeId: String?): Resource<Any>

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    suspend fun queryLowestRechargeMoney(): Resource<String>
}
