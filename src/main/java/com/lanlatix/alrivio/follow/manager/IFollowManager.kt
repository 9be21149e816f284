/*
 * Contract for the current user's follow and blacklist state. Every lookup and change is a suspend
 * call returning a Resource result. Several lookups take a useCache flag per call, and a
 * cache-only lookup exists for follow state.
 */
package com.lanlatix.alrivio.follow.manager

import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.follow.data.FollowOpFrom
import listener.FollowListener
import app.follow.UserBlacklistInfo as BlacklistUser
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse

/**
 * Follow and blacklist state of the current user, cached for a while after each answer.
 */
interface IFollowManager {
    /**
     * Listeners are added here and taken off again through removeListener.
     */
    fun addListener(listener: FollowListener)

    fun removeListener(listener: FollowListener)

    suspend fun getBlacklist(): Resource<ApiResponse<List<BlacklistUser>>>

    /**
     * Answers with one Boolean per uid, keyed by uid.
     */
    suspend fun getFollows(uid: Long, uids: Set<Long>, useCache: Boolean, skipCached: Boolean): Resource<Map<Long, Boolean>>

    suspend fun follow(uid: Long, followed: Boolean, from: FollowOpFrom, fromScene: FromScene, toScene: Long?): Resource<ApiResponse<Any>>

    suspend fun getFollow(userId: Long, useCache: Boolean): Resource<Boolean>

    /**
     * Cache-only counterpart of getFollow.
     */
    suspend fun getFollowFromCache(uid: Long): Resource<Boolean>

    fun clear()

    /**
     * Unlike getBlacklist, the result is not wrapped in ApiResponse.
     */
    suspend fun addToBlacklist(uid: Long): Resource<Any>

    suspend fun delBlacklist(uid: Long): Resource<Any>

    /**
     * Like the follow lookups, the caller chooses per call whether the cache may answer.
     */
    suspend fun checkIsBlacklist(uid: Long, useCache: Boolean): Resource<Boolean>
}
