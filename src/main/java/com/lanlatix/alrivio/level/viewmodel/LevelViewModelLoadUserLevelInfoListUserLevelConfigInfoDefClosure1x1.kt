/*
 * Wraps a single suspend call that requests the level configs, a map from strings to lists,
 * through the given view model's HTTP service.
 */
package com.lanlatix.alrivio.level.viewmodel

import app.socket.Response as ApiResponse
import com.lanlatix.alrivio.level.data.UserLevelConfigData
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class LevelViewModelLoadUserLevelInfoListUserLevelConfigInfoDefClosure1x1(
    private val model: LevelViewModel
) : suspend (CoroutineScope) -> Resource<ApiResponse<Map<String, List<UserLevelConfigData>>>> {
    /**
     * The scope argument is unused, and the response is returned as the service gives it.
     */
    override suspend fun invoke(scope: CoroutineScope): Resource<ApiResponse<Map<String, List<UserLevelConfigData>>>> {
        return model.levelHttpService.getLevelConfigs()
    }
}
