/*
 * Reads the cached follow flag for one uid from followManager and posts it to liveData through the
 * view model.
 */
package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.follow.manager.followManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class FollowViewModelGetLocalFollowClosure(
    private val uid: Long,
    private val viewModel: FollowViewModel,
    private val liveData: MutableLiveData2<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = followManager.getFollowFromCache(uid)) {
            is Resource.Success -> {
                viewModel.setLiveValue(liveData, result.data)
            }
            is Resource.Failure -> {
                // A failed cache lookup is posted as false, the same value a cached false gives,
                // so observers never see an error.
                viewModel.setLiveValue(liveData, false)
            }
        }
    }
}
