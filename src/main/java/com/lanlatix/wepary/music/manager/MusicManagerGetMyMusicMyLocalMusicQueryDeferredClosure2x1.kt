/*
 * Suspend function object, shaped for a coroutine builder such as async, that returns the music
 * list read from the manager's local service.
 */
package com.lanlatix.wepary.music.manager

import kotlinx.coroutines.CoroutineScope
import music.MusicItem

internal class MusicManagerGetMyMusicMyLocalMusicQueryDeferredClosure2x1(
    private val manager: MusicManager
) : suspend (CoroutineScope) -> List<MusicItem> {
    override suspend fun invoke(scope: CoroutineScope): List<MusicItem> {
        return manager.musicLocalService.getMusicList()
    }
}
