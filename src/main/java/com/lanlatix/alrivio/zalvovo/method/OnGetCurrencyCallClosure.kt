/*
 * Suspend function object that converts the requested type to a Currency, queries WalletModule for
 * its amount and reports the result through onSuccess. An unknown type and a failed query both
 * report a count of zero, so the callback's failure path is never used.
 */
package com.lanlatix.alrivio.zalvovo.method

import com.lanlatix.frame.game.ResultCallback
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2

internal class OnGetCurrencyCallClosure(
    private val data: CurrencyReq,
    private val callback: ResultCallback<CurrencyRes>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // toByte keeps only the low 8 bits, so type 257 is looked up as 1, while the reply still
        // echoes 257.
        val targetCurrency = Currency.fromValue(data.type.toByte())
        if (targetCurrency == null) {
            // Unknown currency type: report a zero count
            callback?.onSuccess(CurrencyRes(0, data.type))
            return
        }
        val resources = WalletModule.queryCurrencyAmount(targetCurrency)
        when (resources) {
            is Result2.Success -> {
                val res = CurrencyRes(resources.data, data.type)
                callback?.onSuccess(res)
            }
            is Result2.Failure -> {
                // A failure is flattened to zero, so it can't be told apart from an empty balance.
                callback?.onSuccess(CurrencyRes(0, data.type))
            }
        }
    }
}
