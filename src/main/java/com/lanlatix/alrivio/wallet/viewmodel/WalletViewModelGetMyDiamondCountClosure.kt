/*
 * Requests the Diamond and DecimalPartsDiamond counts together in one call. The return value is
 * discarded, and nothing is posted here.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.wallet.manager.walletManager
import kotlinx.coroutines.CoroutineScope

internal class WalletViewModelGetMyDiamondCountClosure : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        walletManager.getCurrencyCount(
            setOf(Currency.Diamond, Currency.DecimalPartsDiamond)
        )
    }
}
