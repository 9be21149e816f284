/*
 * Exchanges the item with the given id through walletManager and posts the outcome to
 * stateLiveData. Success becomes Success(true), dropping the returned data.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import com.lanlatix.alrivio.wallet.manager.walletManager
import kotlinx.coroutines.CoroutineScope
import app.wallet2.RechargeErrorMapper
import app.settings.Result2 as Resource2

internal class WalletViewModelExchangeClosure(
    private val id: Long,
    private val viewModel: WalletViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = walletManager.exchange(id)
        if (result is Resource2.Success) {
            viewModel.postLiveValue(viewModel.stateLiveData,Resource2.Success(true))
        } else if (result is Resource2.Failure) {
            // The error passes through RechargeErrorMapper before posting. Result types other than
            // Success or Failure post nothing.
            viewModel.postLiveValue(viewModel.stateLiveData,
                Resource2.Failure(RechargeErrorMapper.toDisplayError(result.error))
            )
        }
    }
}
