/*
 * Wraps MomentModule.getMomentStatus for one uid as a suspend block over a coroutine scope. It
 * returns the profile moments inside both Resource2 and ApiResponse.
 */
package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.alrivio.module.moment.MomentModule
import kotlinx.coroutines.CoroutineScope
import app.moment.ProfileMoments as MomentDetail
import app.settings.Result2 as Resource2
import app.socket.Response as ApiResponse

internal class ProfileViewModelGetUserProfileInfoMomentDefClosure1x1x1(
    private val uid: Long
) : suspend (CoroutineScope) -> Resource2<ApiResponse<MomentDetail>> {

    /**
     * The scope is ignored, and whatever the module returns is passed through.
     */
    override suspend fun invoke(scope: CoroutineScope): Resource2<ApiResponse<MomentDetail>> {
        return MomentModule.getMomentStatus(uid)
    }
}
