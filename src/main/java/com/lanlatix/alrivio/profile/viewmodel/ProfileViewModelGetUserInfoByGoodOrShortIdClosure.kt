/*
 * Fetches a user's info through profileManager().getUserInfoByGoodOrShortId using the id it was
 * built with, and posts the outcome to the given live data through the view model. On failure, the
 * error is passed through mapError before it is posted.
 */
package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.manager.profileManager
import errors.mapError
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2

/**
 * This class can be launched as a suspend block because it implements suspend (CoroutineScope) ->
 * Unit. It keeps the id, the view model and the live data until it is invoked.
 */
internal class ProfileViewModelGetUserInfoByGoodOrShortIdClosure(
    private val id: Long,
    private val viewModel: ProfileViewModel,
    private val liveData: MutableLiveData2<Resource2<UserInfo>>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used. Each call makes one fetch and at most one post.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val target = liveData
        // Only Success and Failure are matched, so any other result posts nothing.
        when (val result = profileManager().getUserInfoByGoodOrShortId(id)) {
            is Resource2.Success -> {
                // The success result is posted as it is, without being wrapped again.
                viewModel.postLiveValue(target, result)
            }
            is Resource2.Failure -> {
                // Failures are rebuilt with the error passed through mapError, so
                // observers see the mapped error rather than the raw one.
                viewModel.postLiveValue(target, Resource2.Failure(mapError(result.error)))
            }
        }
    }
}
