package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.gift.manager.getGiftManager
import app.gift.toGiftError
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

/**
 * Suspend block that renews a custom gift for the given time and resourceId and posts the outcome.
 */
internal class GiftViewModelRenewalCustomGiftClosure(
    val time: Long,
    val resourceId: Long,
    val viewModel: GiftViewModel,
    val liveData: LiveData<Resource<Any>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = getGiftManager().renewCustomGift(time, resourceId)) {
            is Resource.Success -> {
                viewModel.postLiveResult(liveData, result)
            }

            is Resource.Failure -> {
                // Failures are wrapped through GiftErrors before posting; successes pass through
                // unchanged.
                viewModel.postLiveResult(liveData, Resource.Failure(GiftErrors.wrap(result.error)))
            }
        }
    }
}
