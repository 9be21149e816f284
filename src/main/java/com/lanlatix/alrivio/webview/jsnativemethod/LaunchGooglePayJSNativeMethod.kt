/*
 * Handles launchGooglePay by building a Google-channel PayItem from the request and passing it,
 * with simpOrderId, to WalletModule.pay for the activity behind the web view. It then shows a
 * toast and resolves with the outcome.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.wallet.data.PayChannel
import bk.PayItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import toast.ToastUtil
import web.CocosWebView
import app.settings.Result2 as Resource2
import app.report.callback.ReportCallback as JSCallback
import app.report.handler.ReportHandler as JSNativeMethod

class LaunchGooglePayJSNativeMethod(private val webView: CocosWebView) : JSNativeMethod<ProtectUserRequest, SettingViewModelFactory> {
    override val methodName: String = "launchGooglePay"

    override fun handle(data: ProtectUserRequest, callback: JSCallback<SettingViewModelFactory>?) {
        // Without an activity from the web view callback, the call returns silently and the
        // callback is neither resolved nor rejected.
        val activity = webView.webViewCallback?.getActivity() ?: return
        CoroutineScope(Dispatcher.ui + SupervisorJob() ).launch {
            val res = WalletModule.pay(
                activity = activity,
                payItem = PayItem(
                    channelProductId = data.channelProductId,
                    price = data.price,
                    google_orderId =  data.googleOrderId,
                    payChannel = PayChannel.Google.value
                ),
                simpOrderId = data.simpOrderId)
            when(res) {
                is Resource2.Success -> {
                    ToastUtil.show(R.string.common_buy_success)
                    callback?.resolve(SettingViewModelFactory(true))
                }
                is Resource2.Failure -> {
                    ToastUtil.show(R.string.common_failed)
                    // Failures still resolve rather than reject: the result carries false plus the
                    // server code from the error, so JavaScript tells failure apart by the
                    // payload.
                    callback?.resolve(SettingViewModelFactory(false, res.error.getServerCode()))
                }
                else -> {}
            }
        }
    }
}
