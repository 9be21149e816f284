/*
 * Asks followManager whether one uid is blacklisted, passing the cache flag through, and publishes
 * the answer to both the shared blockStatus and the caller's liveData.
 */
package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.follow.manager.followManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class FollowViewModelCheckUserInBlackListClosure(
    private val uid: Long,
    private val cache: Boolean,
    private val viewModel: FollowViewModel,
    private val liveData: MutableLiveData2<Resource<Boolean>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = followManager.checkIsBlacklist(uid, cache)) {
            is Resource.Success -> {
                // blockStatus gets the uid paired with the flag, so uid 42 reported blocked
                // becomes Success(Pair(42, true)), while liveData gets only the Boolean.
                viewModel.setLiveValue(viewModel.blockStatus, Resource.Success(Pair(uid, result.data)))
                viewModel.setLiveValue(liveData, Resource.Success(result.data))
            }
            is Resource.Failure -> {
                // Unlike the add and delete blocks, a failure here also reaches blockStatus.
                viewModel.setLiveValue(viewModel.blockStatus, result)
                viewModel.setLiveValue(liveData, result)
            }
        }
    }
}
