package com.lanlatix.alrivio.wallet

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.typed.TypedItem
import app.wallet.WalletSource
import app.wallet2.ProductInfo
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.R as RCommon
import com.lanlatix.alrivio.module.wallet.IWalletService
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.PayChannelUnKnowError
import com.lanlatix.alrivio.wallet.datasource.local.WalletLocalService
import com.lanlatix.alrivio.wallet.manager.walletManager
import com.lanlatix.alrivio.wallet.pay.payManager
import com.lanlatix.alrivio.wallet.view.floatview.PurchaseCoinFloatView
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import floatinfo.PurchaseCoinInfo
import app.settings.Result2 as Resource2

/**
 * Wallet entry point for other modules, loaded by WalletModule; balances come from the wallet
 * manager, the pay channel country from the local store. No pay channel is set up here, so a pay
 * is never made.
 */
internal class WalletServiceImpl : IWalletService {
    override suspend fun startPay(activity: Activity, productInfo: ProductInfo, extraInfo: String?): Resource2<Any> {
        return Resource2.Failure(PayChannelUnKnowError())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Reads the balance held by the wallet manager; refreshWallet fetches a new value.
     */
    override fun getBalance(currency: Currency): Int {
        return walletManager.getCurrencyCount(currency)
    }

    override suspend fun queryCurrencyAmount(currency: Currency): Resource2<Int> {
        return when (val res = walletManager.getCurrencyCount(setOf(currency))) {
            is Resource2.Success -> Resource2.Success(res.data[currency] ?: 0)
            is Resource2.Failure -> res
        }
    }

    fun saveLocalCode(code: String) {
        WalletLocalService.lastPayChannelCountry = code
    }

    fun getLocalCode(): String {
        return WalletLocalService.lastPayChannelCountry
    }

    override fun refreshWallet() {
        walletManager.fetchCurrency()
    }

    /**
     * Opens the recharge from the activity on top; nothing opens without one.
     */
    override fun goWalletRecharge(currency: Currency) {
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        walletManager.showWalletRechargeDialog(activity, activity.supportFragmentManager)
    }

    override suspend fun fetchWalletToken(): Resource2<String> {
        return Resource2.Failure(PayChannelUnKnowError())
    }

    override fun reset() {
        walletManager.clear()
    }

    /**
     * The balances stay cached until reset.
     */
    override fun releaseWallet() {
    }

    /**
     * The owner's wallet view model: its coin balance.
     */
    override fun getWalletViewModel(owner: ViewModelStoreOwner): WalletSource = ViewModelProvider(owner)[WalletViewModel::class.java]

    override fun createFloatView(data: TypedItem): BaseFloatView? {
        return (data as? PurchaseCoinInfo)?.let { PurchaseCoinFloatView(it) }
    }

    override fun getWalletTag(): String = "wallet"

    /**
     * Codes are not redeemed by this wallet.
     */
    override fun redeemCode(code: String) {
    }

    override fun showWalletNotSufficientDialog(
        fragmentManager: FragmentManager,
        themeColor: CommonThemeColor,
        currency: Currency,
        function: (() -> Unit)?
    ) {
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(RCommon.string.common_gold_coin_not_enough_dialog_msg))
            .setPositiveText(ResourceUtils.getString(R.string.wallet_recharge_btn_text))
            .setOnPositive {
                // Positive button opens the recharge; function runs only for the negative
                // button.
                goWalletRecharge(currency)
            }
            .setOnNegative {
                function?.invoke()
            }.setShowDefaultCancel(true)
            .setThemeColor(themeColor.value)
            .build()
            .show(fragmentManager)
    }

    override suspend fun getLowestRechargeMoney(): Resource2<String> = payManager.queryLowestRechargeMoney()

    override val service: IWalletService
        get() = this
}
