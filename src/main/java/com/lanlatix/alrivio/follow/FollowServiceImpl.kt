/*
 * Implements IFollowService by delegating to the service from FollowModule.createService(), and
 * overrides follow status, follow updates, release and the service accessor. Network calls go
 * through a FollowHttpService created on first use. On Success, each call unwraps the nested data
 * into a plain value. A Failure is returned unchanged. Follow changes go through followManager,
 * whose state release clears.
 */
package com.lanlatix.alrivio.follow

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.follow.data.FollowOpFrom
import com.lanlatix.alrivio.follow.manager.followManager
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel2
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModelFactory
import com.lanlatix.alrivio.module.follow.IFollowService
import api.FollowHttpService
import app.settings.Result2 as Resource2

class FollowServiceImpl : IFollowService by com.lanlatix.alrivio.module.follow.FollowModule.createService() {

    private val followHttpService: FollowHttpService by lazy {
        App.instance.networkService.createService(FollowHttpService::class.java)
    }

    override fun release() {
        followManager.clear()
    }

    /**
     * If the response has no nested data, the user is reported as not followed rather than as a
     * failure.
     */
    suspend fun isUserFollowed(userId: Long): Resource2<Boolean> {
        return when (val res = followHttpService.getUserFollowStatus(userId)) {
            is Resource2.Success -> {
                Resource2.Success(res.data.data?.isFollowed ?: false)
            }
            is Resource2.Failure -> {
                res
            }
        }
    }

    /**
     * Results are keyed by uid. If data is null, the result is an empty map, and any uid repeated
     * in the response keeps its last value.
     */
    override suspend fun getFollowStatusBatch(userIds: Set<Long>): Resource2<Map<Long, Boolean>> {
        return when (val res = followHttpService.getUsersFollowStatus(userIds.toList())) {
            is Resource2.Success -> {
                val data = mutableMapOf<Long, Boolean>()
                res.data.data?.forEach {
                    data[it.uid] = it.isFollowed
                }
                Resource2.Success(data)
            }
            is Resource2.Failure -> {
                res
            }
        }
    }

    suspend fun loadFollowings(userId: Long): Resource2<Any> {
        return followHttpService.getFollowList()
    }

    suspend fun loadFans(userId: Long): Resource2<Any> {
        return followHttpService.getFansList()
    }

    /**
     * Uses the same factory as FollowListFragment, so both get the owner's cached instance.
     */
    fun getFollowViewModel(owner: ViewModelStoreOwner): FollowViewModel2 {
        return ViewModelProvider(owner, FollowViewModelFactory()).get(FollowViewModel::class.java)
    }

    /**
     * Returns this instance rather than the delegate, so callers reach the overrides here.
     */
    override val service: IFollowService
        get() = this

    /**
     * On success this echoes the requested isFollow value, not a state read back from the server.
     * The change is recorded as coming from the profile with initiative-follow scene.
     */
    override suspend fun updateFollowState(userId: Long, isFollow: Boolean): Resource2<Boolean> {
        return when (val res = followManager.follow(userId, isFollow, FollowOpFrom.PROFILE, FromScene.INITIATIVE_FOLLOW, null)) {
            is Resource2.Success -> Resource2.Success(isFollow)
            is Resource2.Failure -> res
        }
    }

    suspend fun showNewFans(): Resource2<Boolean> {
        return when (val res = followHttpService.checkNewFans()) {
            is Resource2.Success -> {
                Resource2.Success(res.data.data!!)
            }
            is Resource2.Failure -> {
                res
            }
        }
    }
}
