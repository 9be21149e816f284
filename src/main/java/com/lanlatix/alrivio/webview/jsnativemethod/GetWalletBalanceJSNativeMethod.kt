/*
 * Starts a coroutine that queries the coin and diamond amounts from WalletModule and answers with
 * both together, or with an error.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import app.settings.Result2
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import web.CocosWebView

/**
 * "getWalletBalance": the user's coins and diamonds as the wallet reads them from the server.
 */
class GetWalletBalanceJSNativeMethod(private val webView: CocosWebView) : ReportHandler<Any, WalletBalance> {
    override val methodName: String = "getWalletBalance"

    override fun handle(data: Any, callback: ReportCallback<WalletBalance>?) {
        // Launches a new scope on the main dispatcher for each call; the scope is not tied to the
        // web view's lifecycle.
        CoroutineScope(Dispatcher.main).launch {
            // The two queries run one after the other, coins first.
            val coins = WalletModule.queryCurrencyAmount(Currency.Coin)
            val diamonds = WalletModule.queryCurrencyAmount(Currency.Diamond)
            // Both must succeed. If either fails, the page gets only CLIENT_ERROR and not the
            // amount that did arrive.
            if (coins is Result2.Success && diamonds is Result2.Success) {
                callback?.resolve(WalletBalance(coins.data, diamonds.data))
            } else {
                callback?.rejectWithError(JSError.CLIENT_ERROR)
            }
        }
    }
}

data class WalletBalance(
    @SerializedName("coins") val coins: Int,
    @SerializedName("diamonds") val diamonds: Int
)
