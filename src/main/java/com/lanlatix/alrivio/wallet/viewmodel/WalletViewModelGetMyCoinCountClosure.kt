/*
 * Requests the Coin count from walletManager with a one-element set. The return value is
 * discarded, and nothing is posted to a view model here.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.wallet.manager.walletManager
import kotlinx.coroutines.CoroutineScope

internal class WalletViewModelGetMyCoinCountClosure : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        walletManager.getCurrencyCount(setOf(Currency.Coin))
    }
}
