/*
 * Looks up the follow state of every uid in the set for the uid from ProfileManager.getMyUid(),
 * then posts the resulting map to liveData through the view model.
 */
package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.follow.manager.followManager
import com.lanlatix.alrivio.profile.ProfileManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class FollowViewModelBatchGetFollowInfoClosure(
    private val uids: Set<Long>,
    private val viewModel: FollowViewModel,
    private val liveData: MutableLiveData2<Map<Long, Boolean>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val uid = ProfileManager.getMyUid()
        // the third parameter keeps its default value
        when (val result = followManager.getFollows(uid, uids, useCache = false, skipCached = false)) {
            is Resource.Success -> {
                viewModel.setLiveValue(liveData, result.data)
            }
            is Resource.Failure -> {
                // A failure is posted as an empty map, so observers cannot tell it apart from a
                // successful result that has no entries.
                viewModel.setLiveValue(liveData, emptyMap())
            }
        }
    }
}
