/*
 * Fetches a user's goods list from StoreModule as a suspend block over a coroutine scope. The uid
 * is swapped for null when it matches the current user's own uid.
 */
package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.profile.manager.profileManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2
import app.store.GetUserGoodsListRes as UserGoodList

internal class ProfileViewModelGetUserProfileInfoUserGoodListRltDefClosure1x1(
    private val uid: Long
) : suspend (CoroutineScope) -> Resource2<UserGoodList> {

    /**
     * The scope is ignored. The self uid is read from profileManager on each invocation, not when
     * the block is built.
     */
    override suspend fun invoke(scope: CoroutineScope): Resource2<UserGoodList> {
        // The current user's own uid is sent as null
        val ownerUid = uid.takeIf { it != profileManager().getSelfUid() }
        // For example, if the self uid is 42, a uid of 42 sends null, while a uid of 7 sends 7.
        return StoreModule.fetchUserGoodsList(ownerUid)
    }
}
