package com.lanlatix.alrivio.couple.viewmodel

import com.lanlatix.alrivio.couple.manager.getCoupleManager
import kotlinx.coroutines.CoroutineScope
import model.GuardianListRequest
import app.settings.Result2 as Resource

/**
 * Fetches the guardian list for userId into guardianListLive, without the target user's info.
 */
internal class CoupleViewModelGetGuardianListClosure(
    private val userId: Long,
    private val viewModel: CoupleViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = GuardianListRequest(
            targetUserInfo = false,
            anotherUserId = userId
        )
        val result = getCoupleManager().getGuardianList(request)
        // Failures and null data post nothing, so observers keep the previous list.
        if (result is Resource.Success) {
            result.value.data?.let { viewModel.postResult(viewModel.guardianListLive, Resource.Success(it)) }
        }
    }
}
