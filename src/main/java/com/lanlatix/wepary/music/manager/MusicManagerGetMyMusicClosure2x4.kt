/*
 * Holds the manager and three ready-made lists as a suspend function taking a CoroutineScope, the
 * shape coroutine builders such as launch accept, so the store write can run off the caller.
 */
package com.lanlatix.wepary.music.manager

import kotlinx.coroutines.CoroutineScope
import music.MusicItem

/**
 * Applies the computed insert, update and delete lists to the local music store.
 */
internal class MusicManagerGetMyMusicClosure2x4(
    private val manager: MusicManager,
    private val insertMusicList: List<MusicItem>,
    private val updateMusicList: List<MusicItem>,
    private val deleteMusicList: List<MusicItem>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The three calls run in this fixed order against the same local service, each list passed
        // exactly as captured.
        manager.musicLocalService.addMusicList(insertMusicList)
        manager.musicLocalService.replaceMusicList(updateMusicList)
        manager.musicLocalService.removeMusicList(deleteMusicList)
    }
}
