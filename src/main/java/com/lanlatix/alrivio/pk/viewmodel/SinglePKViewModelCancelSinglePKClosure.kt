/*
 * Cancels the PK with the given pkId through the single-PK manager and publishes success or a
 * converted error on liveData, running as a suspend function of a CoroutineScope.
 */
package com.lanlatix.alrivio.pk.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.pk.manager.getSinglePKManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource
import singlepk.convertSinglePKError

internal class SinglePKViewModelCancelSinglePKClosure(
    private val pkId: String,
    private val viewModel: SinglePKViewModel,
    private val liveData: LiveData<Resource<Any>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = getSinglePKManager().cancelSinglePK(pkId)) {
            is Resource.Success -> with(viewModel) {
                // Success takes no data from the manager, so the fixed value 1 only marks that the
                // cancel went through.
                liveData.send(Resource.Success(1))
            }
            is Resource.Failure -> with(viewModel) {
                liveData.send(Resource.Failure(convertSinglePKError(result.error)))
            }
        }
    }
}
