/*
 * Coroutine step that sends an uploaded cover url to the profile update call on the view model's
 * HTTP service and returns its wrapped response.
 */
package com.lanlatix.alrivio.couple.viewmodel

import kotlinx.coroutines.CoroutineScope
import request.UpdateProfileRequest
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse

internal class LoveHouseViewModelRequestUploadCoverUpdateProfileDeferredClosure1x1(
    private val loveHouseViewModel: LoveHouseViewModel,
    private val resultUrl: Resource<String>
) : suspend (CoroutineScope) -> Resource<ApiResponse<Any>> {
    /**
     * Casts the result to Success, takes its string, and passes it as the only
     * UpdateProfileRequest argument.
     */
    override suspend fun invoke(scope: CoroutineScope): Resource<ApiResponse<Any>> =
        // The uploaded cover url is expected to be a success result here.
        loveHouseViewModel.loveHouseHttpService.updateProfile(
            UpdateProfileRequest((resultUrl as Resource.Success<String>).data)
        )
}
