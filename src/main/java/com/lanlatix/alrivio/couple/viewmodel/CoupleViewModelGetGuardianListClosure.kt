/*
 * Requests the guardian list for another user, without the target's user info, and posts the list
 * data to the view model's guardian-list LiveData. A failed request or a null data payload posts
 * nothing, so observers keep their prior value.
 */
package com.lanlatix.alrivio.couple.viewmodel

import com.lanlatix.alrivio.couple.manager.coupleManager
import kotlinx.coroutines.CoroutineScope
import model.GuardianListRequest
import app.settings.Result2 as Resource

internal class CoupleViewModelGetGuardianListClosure(
    private val userId: Long,
    private val viewModel: CoupleViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = GuardianListRequest(
            targetUserInfo = false,
            anotherUserId = userId
        )
        val result = coupleManager.getGuardianList(request)
        if (result is Resource.Success) {
            result.data.data?.let { viewModel.postLiveValue(viewModel.getGuardianListLive(), Resource.Success(it)) }
        }
    }
}
