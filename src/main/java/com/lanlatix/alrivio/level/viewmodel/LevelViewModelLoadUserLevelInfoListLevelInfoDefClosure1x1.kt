/*
 * Wraps a single suspend call that fetches one user's level data through the level manager, keyed
 * by the uid given at construction.
 */
package com.lanlatix.alrivio.level.viewmodel

import app.socket.Response as ApiResponse
import com.lanlatix.alrivio.level.manager.getLevelManager
import kotlinx.coroutines.CoroutineScope
import levelitem.LevelInfoData
import app.settings.Result2 as Resource

internal class LevelViewModelLoadUserLevelInfoListLevelInfoDefClosure1x1(
    private val uid: Long
) : suspend (CoroutineScope) -> Resource<ApiResponse<LevelInfoData>> {
    /**
     * The scope argument is unused, and the manager's result is returned without any mapping.
     */
    override suspend fun invoke(scope: CoroutineScope): Resource<ApiResponse<LevelInfoData>> {
        return getLevelManager().fetchUserLevel(uid)
    }
}
