package com.lanlatix.alrivio.follow

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.follow.manager.followManager
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel2
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModelFactory
import api.FollowHttpService
import app.settings.Result2 as Resource2

class FollowServiceImpl : FollowService {

    /**
     * Created on first use, after the app's http manager is available.
     */
    private val followHttpService: FollowHttpService by lazy {
        App.instance.httpManager.create(FollowHttpService::class.java)
    }

    override fun clearCache() {
        followManager.clear()
    }

    /**
     * A success with no data body counts as not followed.
     */
    override suspend fun isUserFollowed(userId: Long): Resource2<Boolean> {
        return when (val res = followHttpService.getUserFollowStatus(userId)) {
            is Resource2.Success -> {
                Resource2.Success(res.requireData().data?.isFollowed ?: false)
            }
            is Resource2.Failure -> {
                res
            }
        }
    }

    /**
     * Users missing from the response are absent from the map, not mapped to false. A duplicated
     * uid keeps its last value.
     */
    override suspend fun isUsersFollowed(userIds: Set<Long>): Resource2<Map<Long, Boolean>> {
        // The set keeps the request free of repeated ids.
        return when (val res = followHttpService.getUsersFollowStatus(userIds.toList())) {
            is Resource2.Success -> {
                val data = mutableMapOf<Long, Boolean>()
                res.requireData().data?.forEach {
                    data[it.uid] = it.isFollowed
                }
                Resource2.Success(data)
            }
            is Resource2.Failure -> {
                res
            }
        }
    }

    override suspend fun loadFollowings(userId: Long): Resource2<Any> {
        return followManager.loadFollowings(userId)
    }

    override suspend fun loadFans(userId: Long): Resource2<Any> {
        return followManager.loadFans(userId)
    }

    override fun getViewModel(owner: ViewModelStoreOwner): FollowViewModel2 {
        // Built with the same factory as the follow list, so owners sharing a store get the same
        // instance.
        return ViewModelProvider(owner, FollowViewModelFactory()).get(FollowViewModel::class.java)
    }

    override fun asService(): FollowService {
        return this
    }

    override suspend fun setFollowState(userId: Long, isFollow: Boolean): Resource2<Boolean> {
        return followManager.setFollowState(userId, isFollow)
    }

    override suspend fun showNewFans(): Resource2<Boolean> {
        return when (val res = followHttpService.checkNewFans()) {
            is Resource2.Success -> {
                // Throws if a successful response carries no data.
                Resource2.Success(res.requireData().data!!)
            }
            is Resource2.Failure -> {
                res
            }
        }
    }
}
