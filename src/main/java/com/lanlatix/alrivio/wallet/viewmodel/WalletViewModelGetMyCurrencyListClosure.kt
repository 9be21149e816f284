/*
 * Posts whatever walletManager.loadCurrencies returns, unchanged, to walletInfoLiveData, with no
 * Success or Failure branching of its own.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import com.lanlatix.alrivio.wallet.manager.walletManager
import kotlinx.coroutines.CoroutineScope

internal class WalletViewModelGetMyCurrencyListClosure(
    private val viewModel: WalletViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.postLiveValue(viewModel.walletInfoLiveData,walletManager.loadCurrencies())
    }
}
