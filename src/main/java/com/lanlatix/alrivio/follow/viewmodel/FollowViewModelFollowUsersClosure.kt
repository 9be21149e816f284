/*
 * Follows each uid in a set by calling callFollowUserInner with the shared from and scene, then
 * posts one Boolean per uid to followStatusList, always wrapped as Success.
 */
package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.follow.data.FollowOpFrom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toCollection
import app.settings.Result2 as Resource

internal class FollowViewModelFollowUsersClosure(
    private val uidSet: Set<Long>,
    private val viewModel: FollowViewModel,
    private val from: FollowOpFrom,
    private val scene: FromScene
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The calls run one at a time, so the list follows the set's iteration order; for example,
        // {7, 9} with only 9 failing gives [true, false].
        val list = uidSet.asFlow().map {
            when (viewModel.callFollowUserInner(it, from, scene)) {
                is Resource.Success -> true
                is Resource.Failure -> false
            }
        }.toCollection(ArrayList())
        viewModel.setLiveValue(viewModel.followStatusList, Resource.Success(list))
    }
}
