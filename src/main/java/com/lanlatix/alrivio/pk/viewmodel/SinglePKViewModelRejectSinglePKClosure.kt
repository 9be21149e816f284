/*
 * Declines a pending single PK by sending a reply request for pkId with the flag set to false,
 * then publishes the outcome on liveData.
 */
package com.lanlatix.alrivio.pk.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.pk.manager.getSinglePKManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource
import singlepk.SinglePKReplyReq
import singlepk.convertSinglePKError

internal class SinglePKViewModelRejectSinglePKClosure(
    private val pkId: String,
    private val viewModel: SinglePKViewModel,
    private val liveData: LiveData<Resource<Any?>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = getSinglePKManager().requestSinglePK(SinglePKReplyReq(pkId, false))) {
            is Resource.Success -> with(viewModel) {
                // Success carries a new Any() only as a marker, because the reply's data is not
                // used and liveData is typed Any?.
                liveData.send(Resource.Success(Any()))
            }
            is Resource.Failure -> with(viewModel) {
                liveData.send(Resource.Failure(convertSinglePKError(result.error)))
            }
        }
    }
}
