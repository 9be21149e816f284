/*
 * Fronts a follow HTTP service with two expiring LRU caches keyed by user id: one holds follow
 * status, the other blacklist status. Each call goes to the network, and only a successful
 * response is written into the matching cache. With useCache, later lookups can then be answered
 * without a request. A failed response is passed back unchanged and leaves the caches as they
 * were. A successful follow or unfollow also tells every registered listener on a coroutine in the
 * class's own worker scope.
 */
package com.lanlatix.alrivio.follow.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.storage.cache.TimeoutLruCache
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.follow.data.FollowOpFrom
import com.lanlatix.alrivio.follow.data.FollowOpType
import api.FollowHttpService
import listener.ListenerSet as CallbackList
import listener.FollowListener
import app.follow.UserBlacklistInfo as BlacklistUser
import app.follow.FollowUserReq as SelectContract
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class FollowManager :
    IFollowManager,
    CoroutineScope {

    /**
     * SupervisorJob keeps one failing listener-dispatch coroutine from cancelling the scope, so
     * later notifications still launch.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob().plus(Dispatcher.workerDispatcher()))

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val followHttpService: FollowHttpService by lazy {
        App.instance.networkService.createService(FollowHttpService::class.java)
    }

    // 是否在黑名单中
    private val userInBlackListCache: TimeoutLruCache<Long, Boolean> by lazy { TimeoutLruCache(200, 10 * 60 * 1000L) }
    // 是否已关注
    private val followCache: TimeoutLruCache<Long, Boolean> by lazy { TimeoutLruCache(1000, 30 * 60 * 1000L) }
    // 事件监听
    private val listeners = CallbackList<FollowListener>()

    override fun addListener(listener: FollowListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: FollowListener) {
        listeners.remove(listener)
    }

    /**
     * Only marks the returned users as blacklisted. Entries for users not in the list are left as
     * they are.
     */
    override suspend fun getBlacklist(): Resource<ApiResponse<List<BlacklistUser>>> {
        return followHttpService.getBlacklist().let {
            if (it is Resource.Success) {
                it.data.data?.forEach { user ->
                    userInBlackListCache.set(user.uid, true)
                }
            }
            it
        }
    }

    /**
     * Cached ids are taken from the cache and only the rest are requested. Example: uids {1,2,3}
     * with 1 cached as true gives retMap {1=true} and fetches [2,3]. With skipCached, id 1 is left
     * out of the result entirely and not refetched. If every id is cached, or uids is empty, no
     * request is made.
     */
    override suspend fun getFollows(uid: Long, uids: Set<Long>, useCache: Boolean, skipCached: Boolean): Resource<Map<Long, Boolean>> {
        val retMap = mutableMapOf<Long, Boolean>()
        val unCachedUids = uids.toMutableList()
        if (useCache) {
            uids.forEach {
                if (followCache.get(it) != null) {
                    if (!skipCached) {
                        retMap[it] = followCache.get(it)!!
                    }
                    // Removing the id here keeps it out of the network request.
                    unCachedUids.remove(it)
                }
            }
        }
        if (unCachedUids.isEmpty()) {
            return Resource.Success(retMap)
        }
        return followHttpService.getUsersFollowStatus(unCachedUids).let {
            if (it is Resource.Success) {
                it.data.data?.forEach { res ->
                    retMap[res.uid] = res.isFollowed
                    followCache.set(res.uid, res.isFollowed)
                }
                // Ids the server does not return, or all fetched ids when data is null, are simply
                // missing from the map, not reported as false.
                Resource.Success(retMap)
            } else (it as Resource.Failure)
        }
    }

    override suspend fun follow(uid: Long, followed: Boolean, from: FollowOpFrom, fromScene: FromScene, toScene: Long?): Resource<ApiResponse<Any>> {
        val opType = if (followed) {
            FollowOpType.FOLLOW
        } else {
            FollowOpType.UN_FOLLOW
        }
        // The cache is written and listeners are told only after the server accepts the operation.
        return followHttpService.follow(SelectContract(opType.op, uid = uid, fromScene.scene)).let {
            if (it is Resource.Success) {
                followCache.set(uid, followed)
                notifyFollowChanged(uid, followed)
            }
            it
        }
    }

    /**
     * A cache hit returns at once. Otherwise a successful response with null data still becomes a
     * Failure with CommonDataNullError, and nothing is cached.
     */
    override suspend fun getFollow(userId: Long, useCache: Boolean): Resource<Boolean> {
        if (useCache) {
            val result = followCache.get(userId)
            if (result != null) {
                return Resource.Success(result)
            }
        }
        return followHttpService.getUserFollowStatus(userId).let {
            if (it is Resource.Success) {
                it.data.data?.let {
                    followCache.set(userId, it.isFollowed)
                    Resource.Success(it.isFollowed)
                } ?: Resource.Failure(CommonDataNullError())
            } else (it as Resource.Failure)
        }
    }

    /**
     * Never hits the network. A miss returns Success(false), the same result as a cached "not
     * followed".
     */
    override suspend fun getFollowFromCache(uid: Long): Resource<Boolean> {
        return Resource.Success(followCache.get(uid) ?: false)
    }

    /**
     * Listeners stay registered; only the cached state is dropped.
     */
    override fun clear() {
        this.userInBlackListCache.clear()
        this.followCache.clear()
    }

    override suspend fun addToBlacklist(uid: Long): Resource<Any> {
        return followHttpService.addToBlacklist(uid).let {
            if (it is Resource.Success) {
                userInBlackListCache.set(uid, true)
            }
            it
        }
    }

    /**
     * Dispatch is launched rather than awaited, so follow returns without waiting for listeners,
     * which run on the worker dispatcher.
     */
    private fun notifyFollowChanged(uid: Long, followed: Boolean) {
        launch {
            listeners.dispatch {
                it.onFollowChanged(uid, followed)
            }
        }
    }

    override suspend fun delBlacklist(uid: Long): Resource<Any> {
        return followHttpService.delBlacklist(uid).let {
            if (it is Resource.Success) {
                // Storing false instead of removing the entry lets checkIsBlacklist with useCache
                // answer "not blacklisted" without a request.
                userInBlackListCache.set(uid, false)
            }
            it
        }
    }

    /**
     * Same cache-then-network flow as getFollow. A null payload becomes CommonDataNullError, while
     * a fetched value of either true or false is cached.
     */
    override suspend fun checkIsBlacklist(uid: Long, useCache: Boolean): Resource<Boolean> {
        if (useCache) {
            val result = userInBlackListCache.get(uid)
            if (result != null) {
                return Resource.Success(result)
            }
        }
        return followHttpService.checkIsBlacklist(uid).let {
            if (it is Resource.Success) {
                it.data.data?.let {
                    userInBlackListCache.set(uid, it)
                    Resource.Success(it)
                } ?: Resource.Failure(CommonDataNullError())
            } else (it as Resource.Failure)
        }
    }
}
