/*
 * Finds a local path for a gift's effect and posts it to a String-typed LiveData. It first asks
 * the gift manager for the stored gift and uses its saved effect path if there is one. If the
 * lookup fails or the path is null or empty, it downloads the effect at high priority. Exactly one
 * value is posted.
 */
package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.gift.manager.getGiftManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class GiftViewModelGetGiftInfoEffectPathClosure(
    val giftInfo: GiftInfo,
    val viewModel: GiftViewModel,
    val liveData: LiveData<Resource<String>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A failed lookup posts nothing and falls through to the download.
        when (val result = getGiftManager().getGift(giftInfo.id)) {
            is Resource.Success -> {
                val effectSavePath = result.data.effectSavePath
                // An empty path counts as missing, the same as null.
                if (!effectSavePath.isNullOrEmpty()) {
                    viewModel.postLiveValue(liveData, Resource.Success(effectSavePath))
                    // Returning here means a saved path never triggers a download.
                    return
                }
            }
            else -> {}
        }
        // No saved effect yet, download it
        when (val result = getGiftManager().downloadGiftEffect(giftInfo, TaskPriority.HIGH)) {
            is Resource.Success -> {
                // The downloaded data is wrapped in a new Success to match the String-typed
                // LiveData.
                viewModel.postLiveValue(liveData, Resource.Success(result.data))
            }

            is Resource.Failure -> {
                // Download failures are posted as they are, without gift error mapping.
                viewModel.postLiveValue(liveData, result)
            }
        }
    }
}
