/*
 * Bridge handler for "onGetCurrency" that runs the same lookup as OnGetCurrencyCallClosure inside
 * a coroutine on the main dispatcher. It replies through resolve. Unknown types and failed queries
 * resolve with a count of zero, so the caller never sees a rejection.
 */
package com.lanlatix.alrivio.zalvovo.method

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import app.report.handler.ReportHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.report.callback.ReportCallback as ResponseCallback
import app.settings.Result2

class OnGetCurrencyJsMethod : ReportHandler<CurrencyReq, CurrencyRes> {

    override val methodName: String get() {
        return "onGetCurrency"
    }

    override fun handle(data: CurrencyReq, callback: ResponseCallback<CurrencyRes>?) {
        // A new scope is built on each call and not kept. The caller can't cancel the job, and
        // handle returns before the reply is sent.
        val mainScope = CoroutineScope(Dispatcher.main)
        mainScope.launch {
            // toByte keeps the low 8 bits, so type 257 is looked up as 1.
            val targetCurrency = Currency.fromValue(data.type.toByte())
            if (targetCurrency == null) {
                callback?.resolve(CurrencyRes(0, data.type))
                return@launch
            }
            val resources = WalletModule.queryCurrencyAmount(targetCurrency)
            when (resources) {
                is Result2.Success -> {
                    val res = CurrencyRes(resources.data, data.type)
                    callback?.resolve(res)
                }
                is Result2.Failure -> {
                    callback?.resolve(CurrencyRes(0, data.type))
                }
            }
        }
    }
}
