package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.manager.profileManager
import errors.ExceptionHandler
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2

/**
 * Runs as a suspend block with the view model's coroutine scope; it looks up a user by a good id
 * or short id and posts the outcome to liveData.
 */
internal class ProfileViewModelGetUserInfoByGoodOrShortIdClosure(
    private val id: Long,
    private val viewModel: ProfileViewModel,
    private val liveData: MutableLiveData2<Resource2<UserInfo>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // postResult is an extension declared by the view model, so it is called in its scope
        val target = liveData
        when (val result = profileManager().getUserInfoByGoodOrShortId(id)) {
            is Resource2.Success -> {
                with(viewModel) { target.postResult(result) }
            }
            is Resource2.Failure -> {
                // Failures are rebuilt with the exception passed through ExceptionHandler.map, so
                // observers see the mapped error rather than the raw one.
                with(viewModel) { target.postResult(Resource2.Failure(ExceptionHandler.map(result.exception))) }
            }
        }
    }
}
