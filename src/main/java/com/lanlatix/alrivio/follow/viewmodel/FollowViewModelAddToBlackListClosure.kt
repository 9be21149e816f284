/*
 * Adds one uid to the blacklist through followManager and publishes the outcome via the view
 * model, as a suspend block that takes a CoroutineScope but does not use it.
 */
package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.follow.manager.followManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class FollowViewModelAddToBlackListClosure(
    private val uid: Long,
    private val viewModel: FollowViewModel,
    private val liveData: MutableLiveData2<Resource<Any>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = followManager.addToBlacklist(uid)) {
            is Resource.Success -> {
                // Only success touches the shared blockStatus, marking this uid blocked; a failure
                // leaves it unchanged and reaches only liveData.
                viewModel.setLiveValue(viewModel.blockStatus, Resource.Success(Pair(uid, true)))
                viewModel.setLiveValue(liveData, result)
            }
            is Resource.Failure -> {
                viewModel.setLiveValue(liveData, result)
            }
        }
    }
}
