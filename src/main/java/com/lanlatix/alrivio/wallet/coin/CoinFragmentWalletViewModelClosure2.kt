/*
 * Singleton factory producer that builds a new WalletViewModelFactory on every call instead of
 * caching one instance.
 */
package com.lanlatix.alrivio.wallet.coin

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModelFactory

internal object CoinFragmentWalletViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return WalletViewModelFactory()
    }
}
