/*
 * Runs one product purchase through payManager as a suspend lambda that receives a CoroutineScope.
 * On Success it toasts, refreshes the recharge list for the product's channel, reports a success
 * event and posts the result. On Failure it picks a toast from the server code, reports a failed
 * event with that code and posts the failure. Any other result type posts and reports nothing.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import android.app.Activity
import android.widget.Toast
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.alrivio.wallet.data.PayChannel
import com.lanlatix.alrivio.wallet.pay.payManager
import com.lanlatix.alrivio.wallet.stat.PayStatEvent
import kotlinx.coroutines.CoroutineScope
import app.log2.Logger2 as Logger
import walletstat.PayChannelValues
import paymodel.PayItem
import app.settings.Result2 as Resource2
import toast.ToastUtil

internal class WalletViewModelBuyProductClosure(
    private val activity: Activity,
    private val productInfo: PayItem,
    private val viewModel: WalletViewModel,
    private val liveData: MutableLiveData2<Resource2<Any>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = payManager.buyProduct(activity, productInfo, null)
        if (result is Resource2.Success) {
            ToastUtil.show(R.string.wallet_buy_success, Toast.LENGTH_SHORT)
            // An unmatched channel type yields null, and the refresh is skipped.
            PayChannel.findByChannel(productInfo.channelType)?.apply { viewModel.getRechargeList(this) }
            PayStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnKey.setValue(PayStatEvent.Btn.RECHARGE)
                typeKey.setValue(PayChannelValues.ofType(productInfo.channelType))
                amountKey.setValue(productInfo.price)
                currencyKey.setValue(productInfo.currency)
                resultKey.setValue(CommonEventValue.Result.SUCCESS)
            }.report()
            // The same Success object goes to liveData unchanged.
            viewModel.postLiveValue(liveData,result)
        } else if (result is Resource2.Failure) {
            val resCode = result.error.serverCode
            Logger.d("tag_wallet", "onBuyFailed, resCode$resCode")
            // For example, 1007 gives a short cancel toast, 1008 and 1012 give long toasts, and
            // any other code gives the short generic failure toast.
            when (resCode) {
                1007 -> ToastUtil.show(R.string.wallet_user_cancel, Toast.LENGTH_SHORT)
                1008 -> ToastUtil.show(R.string.wallet_verify_fail, Toast.LENGTH_LONG)
                1012 -> ToastUtil.show(R.string.wallet_pending_tip, Toast.LENGTH_LONG)
                else -> ToastUtil.show(R.string.wallet_buy_fail, Toast.LENGTH_SHORT)
            }
            PayStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnKey.setValue(PayStatEvent.Btn.RECHARGE)
                typeKey.setValue(PayChannelValues.ofType(productInfo.channelType))
                amountKey.setValue(productInfo.price)
                currencyKey.setValue(productInfo.currency)
                resultKey.setValue(CommonEventValue.Result.FAILED)
                // Only the failure event carries the server code.
                codeKey.setValue(resCode)
            }.report()
            // The Failure is posted as-is, so observers can still read its error.
            viewModel.postLiveValue(liveData,result)
        }
    }
}
