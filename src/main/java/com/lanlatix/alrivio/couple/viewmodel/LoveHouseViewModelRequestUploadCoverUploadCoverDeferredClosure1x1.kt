/*
 * Coroutine step that uploads the image at the given path through the view model's uploadCoverImpl
 * and returns that result as is.
 */
package com.lanlatix.alrivio.couple.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class LoveHouseViewModelRequestUploadCoverUploadCoverDeferredClosure1x1(
    private val loveHouseViewModel: LoveHouseViewModel,
    private val path: String
) : suspend (CoroutineScope) -> Resource<String> {
    override suspend fun invoke(scope: CoroutineScope): Resource<String> =
        loveHouseViewModel.uploadCoverImpl(path)
}
