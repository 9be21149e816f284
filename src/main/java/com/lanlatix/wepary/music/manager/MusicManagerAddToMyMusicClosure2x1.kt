/*
 * Suspend function object that, when run, hands the captured music item to the manager's local
 * music service for storage.
 */
package com.lanlatix.wepary.music.manager

import kotlinx.coroutines.CoroutineScope
import music.MusicItem

internal class MusicManagerAddToMyMusicClosure2x1(
    private val manager: MusicManager,
    private val item: MusicItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.musicLocalService.addMusic(item)
    }
}
