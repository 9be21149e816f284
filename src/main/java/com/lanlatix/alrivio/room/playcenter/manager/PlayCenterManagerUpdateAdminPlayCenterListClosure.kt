package com.lanlatix.alrivio.room.playcenter.manager

import kotlinx.coroutines.CoroutineScope
import com.lanlatix.alrivio.module.room.data.DiffableItem as PlayCenterItem

/**
 * Adds [roomData] to the play center list after [currentData] when [isAdd], else removes it, as a
 * coroutine body run in the manager's scope.
 */
internal class PlayCenterManagerUpdateAdminPlayCenterListClosure(
    private val isAdd: Boolean,
    private val manager: PlayCenterManager,
    private val currentData: PlayCenterItem?,
    private val roomData: PlayCenterItem
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.applyAdminPlayCenterUpdate(isAdd, currentData, roomData)
    }
}
