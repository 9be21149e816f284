/*
 * Waits delay milliseconds, then fetches the user's region single-PK records and publishes the
 * manager's result on liveData unchanged.
 */
package com.lanlatix.alrivio.pk.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.pk.manager.getSinglePKManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.settings.Result2 as Resource
import pkmodel.SinglePKListResult

internal class SinglePKViewModelGetUserRegionSinglePKRecordsClosure(
    private val delay: Long,
    private val viewModel: SinglePKViewModel,
    private val liveData: LiveData<Resource<SinglePKListResult>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends rather than blocks: with 0 or less the fetch starts at once, and if the
        // coroutine is cancelled while waiting, no request is made.
        delay(delay)
        val result = getSinglePKManager().getUserRegionSinglePKRecords()
        with(viewModel) {
            liveData.send(result)
        }
    }
}
