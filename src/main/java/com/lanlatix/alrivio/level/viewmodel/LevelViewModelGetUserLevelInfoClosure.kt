package com.lanlatix.alrivio.level.viewmodel

import com.lanlatix.alrivio.level.manager.getLevelManager
import kotlinx.coroutines.CoroutineScope

// Loads the level info of the given user and hands it to the view model's level info LiveData.
internal class LevelViewModelGetUserLevelInfoClosure(
    private val model: LevelViewModel,
    private val uid: Long
) : suspend (CoroutineScope) -> Unit {
    /**
     * The LiveData is looked up before the request, so the result goes to the same target even if
     * the call suspends for a while.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        val data = model.getLevelInfoLiveData()
        val result = getLevelManager().getLevelInfo(uid)
        model.emit(data, result)
    }
}
