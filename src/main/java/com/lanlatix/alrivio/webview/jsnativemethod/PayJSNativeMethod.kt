package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import web.CocosWebView

/**
 * "pay": the wallet's recharge sheet, where the user picks and pays a package; the page hears that
 * the sheet opened, and later balances through "getWalletBalance".
 */
class PayJSNativeMethod(private val webView: CocosWebView) : ReportHandler<Any, JSResult> {
    override val methodName: String = "pay"

    override fun handle(data: Any, callback: ReportCallback<JSResult>?) {
        WalletModule.goWalletRecharge(Currency.Coin)
        callback?.resolve(JSResult(true))
    }
}
