/*
 * Wraps a currency-change map so it can be handed to each WalletCurrencyListener as a plain
 * function call.
 */
package com.lanlatix.alrivio.wallet.manager

import com.lanlatix.alrivio.module.wallet.data.Currency
import walletlistener.WalletCurrencyListener

class WalletManagerNotifyCurrencyChangedClosure(private val changed: Map<Currency, Int>) : Function1<WalletCurrencyListener, Unit> {

    /**
     * The same captured map goes to every listener this instance is invoked with.
     */
    override fun invoke(listener: WalletCurrencyListener) {
        listener.onCurrencyChanged(changed)
    }
}
