package com.lanlatix.alrivio.zalvovo.method

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import app.report.handler.ReportHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import response.ResponseCallback
import app.settings.Result2

/**
 * Answers the game's currency query; every path reports success, with count 0 when unknown or
 * failed.
 */
class OnGetCurrencyJsMethod : ReportHandler<CurrencyReq, CurrencyRes> {

    override fun getMethodName(): String {
        return "onGetCurrency"
    }

    override fun handle(data: CurrencyReq, callback: ResponseCallback<CurrencyRes>?) {
        // A new scope is built on each call and never cancelled, so the launch outlives any caller
        // lifecycle.
        val mainScope = CoroutineScope(Dispatcher.main)
        mainScope.launch {
            // The Int is narrowed to a byte, so for example 257 is looked up as 1.
            val targetCurrency = Currency.fromValue(data.type.toByte())
            if (targetCurrency == null) {
                callback?.onSuccess(CurrencyRes(0, data.type))
                return@launch
            }
            val resources = WalletModule.queryCurrencyAmount(targetCurrency)
            when (resources) {
                is Result2.Success -> {
                    val res = CurrencyRes(resources.data, data.type)
                    callback?.onSuccess(res)
                }
                is Result2.Failure -> {
                    // A query failure is sent as success with a zero count, echoing the requested
                    // type.
                    callback?.onSuccess(CurrencyRes(0, data.type))
                }
            }
        }
    }
}
