package com.lanlatix.alrivio.wallet

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R as RCommon
import com.lanlatix.alrivio.wallet.data.Currency
import com.lanlatix.alrivio.wallet.datasource.local.WalletLocalService
import com.lanlatix.alrivio.wallet.manager.getWalletManager
import com.lanlatix.alrivio.wallet.pay.getPayManager
import com.lanlatix.alrivio.wallet.view.floatview.PurchaseCoinFloatView
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import app.wallet.WalletSource as WalletViewModel2
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModelFactory
import floatview.FloatViewData
import payment.PayItem
import purchase.PurchaseCoinInfo
import app.settings.Result2 as Resource2

/**
 * Wallet entry point for other modules; every call forwards to the pay manager, wallet manager or
 * local store.
 */
internal class WalletServiceImpl : WalletDialogFacade {
    override suspend fun payOrder(activity: Activity, payItem: PayItem, channel: String): Resource2<out Any> {
        return getPayManager().payOrder(activity, payItem, channel)
    }

    override fun cancelPay() {
        getPayManager().cancelPay()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        getPayManager().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reads the balance held by the wallet manager; refreshBalance fetches a new value.
     */
    override fun getBalanceOf(currency: Currency): Int {
        return getWalletManager().getBalanceOf(currency)
    }

    override fun saveLocalCode(code: String) {
        WalletLocalService.instance.setLastPayChannelCountry(code)
    }

    /**
     * Reads through getLastPayChannelCountry2, while saving uses setLastPayChannelCountry.
     */
    override fun getLocalCode(): String {
        return WalletLocalService.instance.getLastPayChannelCountry2()
    }

    override fun refreshBalance() {
        getWalletManager().refreshBalance()
    }

    override fun showRechargeDialog(activity: Activity, fragmentManager: FragmentManager) {
        getWalletManager().showRechargeDialog(activity, fragmentManager)
    }

    override suspend fun queryPayToken(): Resource2<String> {
        return getPayManager().queryPayToken()
    }

    override fun clearWallet() {
        getWalletManager().clear()
    }

    /**
     * Hands out the wallet view model as WalletViewModel2, scoped to the given owner, so callers
     * sharing an owner share one instance.
     */
    override fun obtainWalletViewModel(owner: ViewModelStoreOwner): WalletViewModel2 {
        return ViewModelProvider(owner, WalletViewModelFactory())[WalletViewModel::class.java]
    }

    override fun createFloatView(data: FloatViewData): BaseFloatView {
        // The cast throws if the data is not a PurchaseCoinInfo.
        return PurchaseCoinFloatView(data as PurchaseCoinInfo)
    }

    override fun showNotSufficientDialog(
        activity: Activity,
        fragmentManager: FragmentManager,
        themeColor: CommonThemeColor,
        onCancel: (() -> Unit)?
    ) {
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(RCommon.string.common_gold_coin_not_enough_dialog_msg))
            .setPositiveText(ResourceUtils.getString(R.string.wallet_recharge_btn_text))
            .setOnPositive3 {
                // Positive button opens the wallet screen; onCancel runs only for the negative
                // button.
                Router.build(activity, "/wallet").start()
            }
            .setOnNegative2 {
                onCancel?.invoke()
            }.setShowDefaultCancel(true)
            .setThemeColor2(themeColor.value)
            .build()
            .show(fragmentManager)
    }

    override fun getWalletService(): WalletDialogFacade {
        return this
    }
}
