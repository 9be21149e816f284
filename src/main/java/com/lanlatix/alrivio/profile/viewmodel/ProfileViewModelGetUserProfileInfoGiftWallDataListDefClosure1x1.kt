package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.alrivio.gift.GiftModule
import giftwall.GiftListResponse
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2
import v3.ApiResponse

/**
 * Suspend block that fetches gift wall data for uid; the scope argument is unused.
 */
internal class ProfileViewModelGetUserProfileInfoGiftWallDataListDefClosure1x1(
    private val uid: Long
) : suspend (CoroutineScope) -> Resource2<ApiResponse<GiftListResponse>> {

    override suspend fun invoke(scope: CoroutineScope): Resource2<ApiResponse<GiftListResponse>> {
        return GiftModule.getGiftWallDataList(uid)
    }
}
