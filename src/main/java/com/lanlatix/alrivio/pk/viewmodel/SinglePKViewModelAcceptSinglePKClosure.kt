/*
 * Accepts a pending single PK by sending a reply request for pkId with the flag set to true, then
 * publishes the outcome on liveData. The class is a suspend function of a CoroutineScope, so
 * callers run it inside a coroutine. Each outcome is sent with viewModel as the receiver scope.
 */
package com.lanlatix.alrivio.pk.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.alrivio.pk.data.SinglePKInfo
import com.lanlatix.alrivio.pk.manager.getSinglePKManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource
import singlepk.SinglePKReplyReq
import singlepk.convertSinglePKError

internal class SinglePKViewModelAcceptSinglePKClosure(
    private val pkId: String,
    private val viewModel: SinglePKViewModel,
    private val liveData: LiveData<Resource<SinglePKInfo>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = getSinglePKManager().requestSinglePK(SinglePKReplyReq(pkId, true))) {
            is Resource.Success -> {
                // A successful call can still hold no payload, because the inner data of
                // result.data may be null.
                val singlePKInfo = result.data.data
                with(viewModel) {
                    if (singlePKInfo != null) {
                        liveData.send(Resource.Success(singlePKInfo))
                    } else {
                        // A success with a null payload is reported as a CommonDataNullError
                        // failure instead of a success.
                        liveData.send(Resource.Failure(CommonDataNullError()))
                    }
                }
            }
            is Resource.Failure -> with(viewModel) {
                // Manager errors are mapped by convertSinglePKError before they are published.
                liveData.send(Resource.Failure(convertSinglePKError(result.error)))
            }
        }
    }
}
