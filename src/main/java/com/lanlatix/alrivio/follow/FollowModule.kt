package com.lanlatix.alrivio.follow

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import api.FollowHttpService
import app.settings.Result2
import app.socket.Response
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel2
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModelFactory
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModelFollowHttpServiceClosure2

/**
 * The follow area's entry point for other areas.
 */
object FollowModule {

    private val followHttpService: FollowHttpService by lazy(FollowViewModelFollowHttpServiceClosure2)

    /**
     * Owners sharing a store get the same instance.
     */
    fun getFollowViewModel(owner: ViewModelStoreOwner): FollowViewModel2? {
        return ViewModelProvider(owner, FollowViewModelFactory()).get(FollowViewModel::class.java)
    }

    suspend fun addToBlackList(uid: Long): Result2<Response<Any>> {
        return followHttpService.addToBlacklist(uid)
    }

    suspend fun deleteBlackList(uid: Long): Result2<Response<Any>> {
        return followHttpService.delBlacklist(uid)
    }

    /**
     * Asks the server each time; an answer without data is a failure.
     */
    suspend fun isInBlackList(uid: Long): Result2<Boolean> {
        return when (val result = followHttpService.checkIsBlacklist(uid)) {
            is Result2.Success -> result.data.data?.let { Result2.Success(it) } ?: Result2.Failure(CommonDataNullError())
            is Result2.Failure -> result
        }
    }

    /**
     * Whether users followed the current user since the fans were last looked at; an answer
     * without data is a failure.
     */
    suspend fun checkNewFans(): Result2<Boolean> {
        return when (val result = followHttpService.checkNewFans()) {
            is Result2.Success -> result.data.data?.let { Result2.Success(it) } ?: Result2.Failure(CommonDataNullError())
            is Result2.Failure -> result
        }
    }

    /**
     * Whether the current user follows [uid], as the follow module's status lookup answers it.
     */
    suspend fun isFollowing(uid: Long): Result2<Boolean> {
        return when (val result = com.lanlatix.alrivio.module.follow.FollowModule.getFollowStatusBatch(setOf(uid))) {
            is Result2.Success -> Result2.Success(result.data[uid] ?: false)
            is Result2.Failure -> result
        }
    }
}
