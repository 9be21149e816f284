/*
 * Removes one uid from the blacklist through followManager and reports the outcome via the view
 * model, mirroring the add-to-blacklist block.
 */
package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.follow.manager.followManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class FollowViewModelDeleteBlackListClosure(
    private val uid: Long,
    private val viewModel: FollowViewModel,
    private val liveData: MutableLiveData2<Resource<Any>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = followManager.delBlacklist(uid)) {
            is Resource.Success -> {
                // On success, blockStatus gets (uid, false), marking the user unblocked; a failure
                // leaves blockStatus untouched and reaches only liveData.
                viewModel.setLiveValue(viewModel.blockStatus, Resource.Success(Pair(uid, false)))
                viewModel.setLiveValue(liveData, result)
            }
            is Resource.Failure -> {
                viewModel.setLiveValue(liveData, result)
            }
        }
    }
}
