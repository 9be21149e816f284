/*
 * Declares the follow operations that FollowModule forwards and that its fallback implements.
 * Through ServiceProvider typed to itself, a provider exposes a service of this same interface.
 * Suspend results come back as Result2.
 */
package com.lanlatix.alrivio.module.follow

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.ServiceProvider
import app.settings.Result2
import app.follow2.FollowService

interface IFollowService : ServiceProvider<IFollowService> {
    suspend fun addFollow(uid: Long): Result2<Boolean>
    /**
     * This is the only accessor that does not suspend, and it may return null.
     */
    fun getViewModel(owner: ViewModelStoreOwner): FollowService?
    suspend fun removeFollow(uid: Long): Result2<Any>
    suspend fun checkFollowLimit(): Result2<Boolean>
    suspend fun queryFollowInfo(uid: Long): Result2<Any>
    suspend fun updateFollowState(uid: Long, isFollow: Boolean): Result2<Boolean>
    suspend fun getFollowStatusBatch(uids: Set<Long>): Result2<Map<Long, Boolean>>
    fun release()
}
