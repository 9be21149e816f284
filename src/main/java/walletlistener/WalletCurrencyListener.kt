package walletlistener

import com.lanlatix.alrivio.module.wallet.data.Currency

/**
 * Hears the wallet's cached counts change; [changed] holds only the currencies that were updated.
 */
interface WalletCurrencyListener {
    fun onCurrencyChanged(changed: Map<Currency, Int>)
}
