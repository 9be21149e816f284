/*
 * Defines the wallet contract the rest of the app calls: it shows the not-sufficient dialog, reads
 * balances, opens recharge, pays and redeems codes. Lookups and payment are suspend functions that
 * report their outcome as a Result2 value, and the other members return plain values or nothing.
 * WalletModule implements this interface itself and forwards every call, so callers use one object
 * whether or not the feature is loaded.
 */
package com.lanlatix.alrivio.module.wallet

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.typed.TypedItem
import app.wallet.WalletSource
import app.wallet2.ProductInfo
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.wallet.data.Currency
import app.settings.Result2

interface IWalletService : ServiceProvider<IWalletService> {
    /**
     * Defaults let a caller pass only the FragmentManager, which gives the white theme and the
     * Coin currency; function may be left null.
     */
    fun showWalletNotSufficientDialog(
        fragmentManager: FragmentManager,
        themeColor: CommonThemeColor = CommonThemeColor.WHITE,
        currency: Currency = Currency.Coin,
        function: (() -> Unit)? = null
    )

    fun getWalletTag(): String

    fun createFloatView(data: TypedItem): BaseFloatView?

    fun refreshWallet()

    suspend fun fetchWalletToken(): Result2<String>

    fun releaseWallet()

    fun reset()

    fun getBalance(currency: Currency): Int

    fun getWalletViewModel(owner: ViewModelStoreOwner): WalletSource?

    fun goWalletRecharge(currency: Currency = Currency.Coin)

    suspend fun queryCurrencyAmount(currency: Currency): Result2<Int>

    suspend fun startPay(activity: Activity, productInfo: ProductInfo, extraInfo: String?): Result2<Any>

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun redeemCode(code: String)

    /**
     * The price of the cheapest coin package of the store, as the store writes it, e.g. "0.99 USD".
     */
    suspend fun getLowestRechargeMoney(): Result2<String>
}
