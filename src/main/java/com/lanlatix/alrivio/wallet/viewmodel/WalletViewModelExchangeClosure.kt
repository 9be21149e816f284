package com.lanlatix.alrivio.wallet.viewmodel

import com.lanlatix.alrivio.wallet.manager.getWalletManager
import kotlinx.coroutines.CoroutineScope
import paymodel.ErrorMapper
import app.settings.Result2 as Resource2

/**
 * Posts a plain Success(true) on success, dropping the exchange payload. Errors are converted
 * through ErrorMapper first.
 */
internal class WalletViewModelExchangeClosure(
    private val id: Long,
    private val viewModel: WalletViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = getWalletManager().exchange(id)
        if (result is Resource2.Success) {
            viewModel.postState(viewModel.stateLiveData,Resource2.Success(true))
        } else if (result is Resource2.Failure) {
            viewModel.postState(viewModel.stateLiveData,
                Resource2.Failure(ErrorMapper.toErrorInfo(result.error))
            )
        }
    }
}
