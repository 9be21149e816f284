/*
 * Wraps GiftModule.fetchGiftStatus for one uid as a suspend block over a coroutine scope. The
 * block yields the gift wall response still inside both the Resource2 and ApiResponse layers.
 */
package com.lanlatix.alrivio.profile.viewmodel

import app.gift.GetUserGiftWallRes as GiftListResponse
import com.lanlatix.alrivio.module.gift.GiftModule
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2
import app.socket.Response as ApiResponse

internal class ProfileViewModelGetUserProfileInfoGiftWallDataListDefClosure1x1(
    private val uid: Long
) : suspend (CoroutineScope) -> Resource2<ApiResponse<GiftListResponse>> {

    /**
     * The scope is ignored. Neither result layer is unwrapped or checked here.
     */
    override suspend fun invoke(scope: CoroutineScope): Resource2<ApiResponse<GiftListResponse>> {
        return GiftModule.fetchGiftStatus(uid)
    }
}
