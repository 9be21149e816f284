/*
 * Exposes the wallet feature through one singleton that is both the dynamic module and the
 * IWalletService callers hold. Each call is handed unchanged to service, which comes from the
 * BaseDynamicModule base. createService builds a fallback whose members do nothing, return empty,
 * null or zero values, or fail with AABModuleNotInitError. featureName gives the fixed name
 * "wallet" to the base class.
 */
package com.lanlatix.alrivio.module.wallet

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.typed.TypedItem
import app.wallet.WalletSource
import app.wallet2.ProductInfo
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.wallet.data.Currency
import app.settings.Result2

object WalletModule : BaseDynamicModule<IWalletService>(IWalletService::class), IWalletService {

    override val featureName: String
        get() = "wallet"

    // Fallback service used while the module is not initialized.
    override fun createService(): IWalletService {
        // Anonymous fallback: UI and navigation calls are no-ops, getters return neutral values,
        // and each suspend call returns Failure(AABModuleNotInitError), so suspend callers always
        // get a Failure they can branch on.
        return object : IWalletService {
            override fun showWalletNotSufficientDialog(fragmentManager: FragmentManager, themeColor: CommonThemeColor, currency: Currency,function: (() -> Unit)?) {}

            /**
             * The fallback tag is an empty string, not null, because the return type is a non-null
             * String.
             */
            override fun getWalletTag(): String = ""

            override fun createFloatView(data: TypedItem): BaseFloatView? = null

            override fun refreshWallet() {}

            override suspend fun fetchWalletToken(): Result2<String> = Result2.Failure(AABModuleNotInitError())

            override suspend fun startPay(activity: Activity, productInfo: ProductInfo, extraInfo: String?): Result2<Any> = Result2.Failure(AABModuleNotInitError())

            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

            /**
             * The fallback exposes no inner service of its own, so this getter returns null.
             */
            override val service: IWalletService?
                get() = null

            override fun releaseWallet() {}

            override fun reset() {}

            /**
             * The fallback reports zero for every currency, so any balance check reads as an empty
             * wallet.
             */
            override fun getBalance(currency: Currency): Int = 0

            override fun getWalletViewModel(owner: ViewModelStoreOwner): WalletSource? = null

            override fun goWalletRecharge(currency: Currency) {}

            override suspend fun queryCurrencyAmount(currency: Currency): Result2<Int> = Result2.Failure(AABModuleNotInitError())

            override fun redeemCode(code: String) {}

            override suspend fun getLowestRechargeMoney(): Result2<String> = Result2.Failure(AABModuleNotInitError())
        }
    }

    /**
     * Every override below forwards unchanged to service, which is either the loaded
     * implementation or the fallback above. Keep them as pure delegation so the fallback rules
     * hold.
     */
    override fun showWalletNotSufficientDialog(
        fragmentManager: FragmentManager,
        themeColor: CommonThemeColor,
        currency: Currency,
        function: (() -> Unit)?
    ) {service.showWalletNotSufficientDialog(fragmentManager,themeColor,currency,function)}

    override fun getWalletTag(): String {
        return service.getWalletTag()
    }

    override fun createFloatView(data: TypedItem): BaseFloatView? {
        return service.createFloatView(data)
    }

    override fun refreshWallet() {
        service.refreshWallet()
    }

    override suspend fun fetchWalletToken(): Result2<String> {
        return service.fetchWalletToken()
    }

    /**
     * This returns whatever Result2 the current service gives; with the fallback that is always a
     * Failure.
     */
    override suspend fun startPay(activity: Activity, productInfo: ProductInfo, extraInfo: String?): Result2<Any> {
        return service.startPay(activity, productInfo, extraInfo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from other screens reach the service only through this forward, so an activity
        // must pass them here for the service to see them.
        service.onActivityResult(requestCode, resultCode, data)
    }

    override fun releaseWallet() {
        service.releaseWallet()
    }

    override fun reset() {
        service.reset()
    }

    /**
     * This uses an expression body but delegates the same way as the block-bodied overrides.
     */
    override fun getBalance(currency: Currency): Int = service.getBalance(currency)

    override fun getWalletViewModel(owner: ViewModelStoreOwner): WalletSource? {
       return service.getWalletViewModel(owner)
    }

    override fun goWalletRecharge(currency: Currency) {
        service.goWalletRecharge(currency)
    }

    override suspend fun queryCurrencyAmount(currency: Currency): Result2<Int> {
        return service.queryCurrencyAmount(currency)
    }

    override fun redeemCode(code: String) {
        service.redeemCode(code)
    }

    override suspend fun getLowestRechargeMoney(): Result2<String> = service.getLowestRechargeMoney()
}
