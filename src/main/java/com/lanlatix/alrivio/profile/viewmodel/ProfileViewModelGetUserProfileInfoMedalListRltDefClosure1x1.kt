/*
 * Wraps MedalModule.fetchMedalData for one uid as a suspend block over a coroutine scope. It
 * returns the medal list still wrapped in both Resource2 and ApiResponse.
 */
package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.module.medal.data.MedalData
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2
import app.socket.Response as ApiResponse

internal class ProfileViewModelGetUserProfileInfoMedalListRltDefClosure1x1(
    private val uid: Long
) : suspend (CoroutineScope) -> Resource2<ApiResponse<List<MedalData>>> {

    /**
     * The scope is ignored, and the module's result is returned directly.
     */
    override suspend fun invoke(scope: CoroutineScope): Resource2<ApiResponse<List<MedalData>>> {
        return MedalModule.fetchMedalData(uid)
    }
}
