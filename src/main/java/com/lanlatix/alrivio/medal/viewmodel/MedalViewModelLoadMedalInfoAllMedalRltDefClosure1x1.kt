/*
 * Suspend block that requests the full medal list from the model's MedalHttpService and returns
 * the wrapped response to its caller unchanged.
 */
package com.lanlatix.alrivio.medal.viewmodel

import com.lanlatix.alrivio.medal.data.MedalData
import kotlinx.coroutines.CoroutineScope
import app.socket.Response as ApiResponse
import app.settings.Result2 as Resource

internal class MedalViewModelLoadMedalInfoAllMedalRltDefClosure1x1(
    private val model: MedalViewModel
) : suspend (CoroutineScope) -> Resource<ApiResponse<List<MedalData>>> {

    /**
     * The scope argument is not used; nothing is posted to live data here.
     */
    override suspend fun invoke(scope: CoroutineScope): Resource<ApiResponse<List<MedalData>>> {
        return model.medalHttpService.getAllMedals()
    }
}
