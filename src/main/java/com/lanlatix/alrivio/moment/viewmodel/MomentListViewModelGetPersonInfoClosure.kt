/*
 * Fetches one user's info through ProfileManager and posts it to personInfo.
 */
package com.lanlatix.alrivio.moment.viewmodel

import com.lanlatix.alrivio.profile.ProfileManager
import kotlinx.coroutines.CoroutineScope

// 获取用户信息
internal class MomentListViewModelGetPersonInfoClosure(
    private val uid: Long,
    private val viewModel: MomentListViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The uid is sent as a one-element set with true as the second argument. Nothing is posted
        // if the call fails or the result map lacks the uid.
        when (val result = ProfileManager.getUsersInfo(setOf(uid), true)) {
            is app.settings.Result2.Success -> result.data[uid]?.let { viewModel.updateLiveData(viewModel.personInfo, app.settings.Result2.Success(it)) }
            is app.settings.Result2.Failure -> { }
        }
    }
}
