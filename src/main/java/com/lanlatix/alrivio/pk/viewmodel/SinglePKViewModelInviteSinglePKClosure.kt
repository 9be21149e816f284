/*
 * Sends a single-PK invitation to the inviter ids with the requested pkDuration, then publishes
 * either the returned SinglePKInfo or an error mapped by convertSinglePKError on liveData.
 */
package com.lanlatix.alrivio.pk.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.pk.data.SinglePKInfo
import com.lanlatix.alrivio.pk.manager.getSinglePKManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource
import singlepk.SinglePKInviteReq
import singlepk.convertSinglePKError

internal class SinglePKViewModelInviteSinglePKClosure(
    private val pkDuration: Int,
    private val inviters: Set<Long>,
    private val viewModel: SinglePKViewModel,
    private val liveData: LiveData<Resource<SinglePKInfo>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The request is stamped with the wall-clock time in milliseconds when invoke runs, not
        // when this object was built, so a late launch gets a later timestamp.
        when (val result = getSinglePKManager().inviteSinglePK(SinglePKInviteReq(System.currentTimeMillis(), pkDuration, inviters))) {
            is Resource.Success -> with(viewModel) {
                liveData.send(Resource.Success(result.data))
            }
            is Resource.Failure -> with(viewModel) {
                liveData.send(Resource.Failure(convertSinglePKError(result.error)))
            }
        }
    }
}
