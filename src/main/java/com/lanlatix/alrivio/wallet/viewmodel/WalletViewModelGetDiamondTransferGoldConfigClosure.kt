/*
 * Fetches the diamond-to-gold config for versionCode and posts it to
 * diamondTransferGoldConfigLiveData.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import com.lanlatix.alrivio.wallet.manager.walletManager
import kotlinx.coroutines.CoroutineScope
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2

internal class WalletViewModelGetDiamondTransferGoldConfigClosure(
    private val versionCode: Long,
    private val viewModel: WalletViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = walletManager.getDiamondTransferGoldConfig(versionCode)
        if (result is Resource2.Success) {
            // A successful request whose inner data is null posts an empty list.
            viewModel.postLiveValue(viewModel.diamondTransferGoldConfigLiveData,Resource2.Success(result.data.data.orEmpty()))
        } else {
            // Every non-Success result, Failure included, posts a fresh default ErrorInfo, so the
            // original error details are not carried over.
            viewModel.postLiveValue(viewModel.diamondTransferGoldConfigLiveData,
                Resource2.Failure(
                    ErrorInfo()
                )
            )
        }
    }
}
